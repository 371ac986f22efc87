package bridge

/** The page's network and device calls. */
interface NetworkBridgeApi {
    fun checkNetworkStatus()
    fun getDeviceInfo()
}
