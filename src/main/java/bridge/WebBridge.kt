/*
 * Collects the JavaScript-facing bridges behind one object so that a WebView can be given a single
 * interface. The constructor builds one instance of each sub-bridge from the same fragment. Only
 * the sub-bridges that take a callback receive it; share, popup and session get just the fragment.
 * Each annotated method forwards its call and arguments unchanged to one sub-bridge. The class
 * holds no state of its own and adds no checks.
 */
package bridge

import android.webkit.JavascriptInterface
import com.pridalia.dps.mobile.sdk.bridge.controller.BridgeFragment
import java.text.ParseException
import org.json.JSONException

class WebBridge(
    fragment: BridgeFragment,
    callback: (String) -> Unit
) : ClearEvent2, PermissionBridgeApi, NetworkBridgeApi, JsBridge, QrScannerInterface, ImagePickerBridgeApi, ConfigChangedEvent,
    PopupBridgeApi, AgentConfig2
{
    // Only contacts and location are private, so outside code can reach the other sub-bridges
    // directly, but these two only through the forwarding methods below.
    private val contacts: BridgeHandler;
    private val location: LocationBridge;
    val network: NetworkStatusBridge;
    val permissions: PermissionBridge;
    val photos: ImagePickerBridge;
    val popup: PopupBridge;
    val qrCode: QrScannerBridge;
    val session: SessionBridge;
    val share: ShareBridge

    // Each sub-bridge is created once per WebBridge, so repeated JavaScript calls reuse the same
    // instances and the same fragment.
    init {
        this.network = NetworkStatusBridge(fragment, callback);
        this.permissions = PermissionBridge(fragment, callback);
        this.contacts = BridgeHandler(fragment, callback);
        this.location = LocationBridge(fragment, callback);
        this.qrCode = QrScannerBridge(fragment, callback);
        this.photos = ImagePickerBridge(fragment, callback);
        this.share = ShareBridge(fragment);
        this.popup = PopupBridge(fragment);
        this.session = SessionBridge(fragment);
    }

    @JavascriptInterface
    override fun checkNetworkStatus() {
        this.network.checkNetworkStatus();
    }

    @JavascriptInterface
    override fun checkPermissions() {
        this.permissions.checkPermissions();
    }

    @JavascriptInterface
    override fun dismissPopup() {
        this.popup.dismissPopup();
    }

    @JavascriptInterface
    override fun fetchTag(tag: String) {
        this.session.fetchTag(tag);
    }

    // The @Throws declarations only add checked exceptions to the Java signature; nothing here
    // catches what the delegate throws.
    @JavascriptInterface
    @Throws(ParseException::class, JSONException::class)
    override fun getContacts() {
        this.contacts.getContacts();
    }

    // Device info is served by the network bridge, not the permissions bridge.
    @JavascriptInterface
    @Throws(IllegalAccessException::class, JSONException::class)
    override fun getDeviceInfo() {
        this.network.getDeviceInfo();
    }

    @JavascriptInterface
    override fun getLocation() {
        this.location.getLocation();
    }

    @JavascriptInterface
    override fun getOneContact() {
        this.contacts.getOneContact();
    }

    @JavascriptInterface
    override fun printPhoto(photo: String, title: String?, text: String?) {
        this.share.printPhoto(photo, title, text);
    }

    @JavascriptInterface
    override fun scanQRCode() {
        this.qrCode.scanQRCode();
    }

    @JavascriptInterface
    override fun selectFromPhotos(firstOption: Int, secondOption: Int) {
        this.photos.selectFromPhotos(firstOption, secondOption);
    }

    @JavascriptInterface
    override fun selectQRCodeFromPhotos() {
        this.qrCode.selectQRCodeFromPhotos();
    }

    @JavascriptInterface
    override fun sessionTimeout() {
        this.session.sessionTimeout();
    }

    // Both sessionTimeout overloads reach the session bridge, and the WebView matches a JavaScript
    // call to one of them by its argument count.
    @JavascriptInterface
    override fun sessionTimeout(message: String) {
        this.session.sessionTimeout(message);
    }

    @JavascriptInterface
    override fun sharePhoto(photo: String, title: String?, text: String?) {
        this.share.sharePhoto(photo, title, text);
    }

    @JavascriptInterface
    override fun shareText(text: String, title: String?) {
        this.share.shareText(text, title);
    }

    @JavascriptInterface
    override fun takePhoto(firstOption: Int, secondOption: Int) {
        this.photos.takePhoto(firstOption, secondOption);
    }
}
