package bridge

/** The page's location call. */
interface JsBridge {
    fun getLocation()
}
