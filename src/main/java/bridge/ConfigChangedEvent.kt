package bridge

/** The page's print and share calls. */
interface ConfigChangedEvent {
    fun printPhoto(photo: String, title: String?, text: String?)
    fun sharePhoto(photo: String, title: String?, text: String?)
    fun shareText(text: String, title: String?)
}
