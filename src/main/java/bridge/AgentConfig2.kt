package bridge

/** The page's session calls. */
interface AgentConfig2 {
    fun fetchTag(tag: String)
    fun sessionTimeout()
    fun sessionTimeout(message: String)
}
