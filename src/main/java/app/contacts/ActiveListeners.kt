package app.contacts

/** The listeners of the bridge screens now started. */
object ActiveListeners {
    @JvmField
    val list: MutableList<Any> = ArrayList()
}
