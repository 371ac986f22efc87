package bridge

/** The page's contact calls. */
interface BridgeAction {
    fun getContacts()
    fun getOneContact()
}
