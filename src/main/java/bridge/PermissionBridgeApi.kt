package bridge

/** The page's permission-status call. */
interface PermissionBridgeApi {
    fun checkPermissions()
}
