package app.contacts

/** Size of the bridge's web view, sent to the page with its URL. */
object SessionEvent {
    @JvmField
    var width = 0

    @JvmField
    var height = 0
}
