package bridge

/** The page's popup-dismiss call. */
interface PopupBridgeApi {
    fun dismissPopup()
}
