package bridge

/** The page's contact calls, as the web bridge takes them. */
interface ClearEvent2 : BridgeAction
