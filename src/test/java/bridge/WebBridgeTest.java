/*
 * Drives WebBridge on a real BridgeFragment inside a Robolectric activity and checks what each
 * page call launches and what it answers. Every script the bridge would send to the page is
 * captured in a list. Tests read the newest script as JSON after idling the main looper.
 * Activities launched for a result are taken from the shadow activity and answered with
 * receiveResult, which feeds the result callbacks the fragment registered.
 */
package bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Base64;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pridalia.dps.mobile.sdk.activity.ContactDetailActivity;
import com.pridalia.dps.mobile.sdk.bridge.controller.BridgeFragment;
import com.pridalia.dps.mobile.sdk.bridge.model.Zelle;
import com.pridalia.dps.mobile.sdk.bridge.view.BridgeView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The page's calls through WebBridge, made on a bridge screen as BridgeFragment sets it up. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    /**
     * Holds each script the bridge sends to the page, in order; lastAnswer parses the newest one.
     */
    private final List<String> scripts = new ArrayList<>();
    private FragmentActivity activity;
    private BridgeFragment fragment;
    private WebBridge bridge;

    @Before
    public void openBridgeScreen() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new BridgeFragment();
        fragment.setConfig(new Zelle("Bank", "https://zelle.test/", "icon", "label", "000000", false, null, null, null));
        // The WebBridge is made where BridgeFragment.onViewCreated makes it.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, Bundle state) {
                // The callbacks fire for every fragment in the manager; only ours gets a bridge.
                if (f != fragment) return;
                // The bridge is built once the fragment's view exists. The lambda returns
                // Unit.INSTANCE because the script sink is a Kotlin function returning Unit.
                bridge = new WebBridge(fragment, script -> {
                    scripts.add(script);
                    return Unit.INSTANCE;
                });
            }
        }, false);
        // commitNow takes the fragment through view creation synchronously, so bridge is set
        // before any test body runs.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private ShadowActivity.IntentForResult nextForResult() {
        // Removes and returns the oldest activity started for a result that hasn't been taken yet,
        // or null if there is none.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private JSONObject lastAnswer() throws Exception {
        // Idles the main looper so answers posted to it are delivered first. With no captured
        // script, get throws IndexOutOfBoundsException.
        ShadowLooper.idleMainLooper();
        return new JSONObject(scripts.get(scripts.size() - 1));
    }

    @Test
    public void pickedContactOpensItsDetailsAndTheChosenEntryGoesToThePage() throws Exception {
        // With READ_CONTACTS already granted, the next launch is the contact picker, not a
        // permission request.
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(Manifest.permission.READ_CONTACTS);
        bridge.getContacts();

        ShadowActivity.IntentForResult pick = nextForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());

        Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "42");
        // Answering the picker with a contact URI must lead straight to the detail screen, opened
        // for that same URI.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contact));
        ShadowActivity.IntentForResult detail = nextForResult();
        assertEquals(ContactDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals(contact, detail.intent.getData());

        JSONObject payload = new JSONObject().put("name", "Ann").put("value", "5551234");
        // The JSON the detail screen returns must reach the page exactly as it was sent.
        shadowOf(activity).receiveResult(detail.intent, Activity.RESULT_OK, new Intent().putExtra("", payload.toString()));
        assertEquals(payload.toString(), lastAnswer().toString());
    }

    @Test
    public void withoutContactsPermissionItIsAskedForAndNothingOpens() {
        // No permission is granted in this test, so getOneContact launches the system permission
        // request instead of the picker.
        bridge.getOneContact();
        Intent request = nextForResult().intent;
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        assertEquals(List.of(Manifest.permission.READ_CONTACTS),
                List.of(request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
        // -1 is PackageManager.PERMISSION_DENIED, so the request is answered as refused.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {Manifest.permission.READ_CONTACTS})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {-1}));
        ShadowLooper.idleMainLooper();
        // After the refusal, neither the picker nor any other activity is launched.
        assertNull(nextForResult());
    }

    @Test
    public void cancelledPickOrDetailSendsNothing() {
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(Manifest.permission.READ_CONTACTS);
        bridge.getOneContact();
        ShadowActivity.IntentForResult pick = nextForResult();
        // The picked contact opens the detail screen; cancelling that screen must send nothing to
        // the page.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "42")));
        shadowOf(activity).receiveResult(nextForResult().intent, Activity.RESULT_CANCELED, new Intent());
        ShadowLooper.idleMainLooper();
        // No script reaches the page at all, not even an empty answer.
        assertTrue(scripts.isEmpty());
    }

    @Test
    public void qrCodeInACameraPictureIsReadForThePage() throws Exception {
        // A 200x200 QR matrix is drawn pixel by pixel, black on white, into a bitmap that is
        // handed back as the camera's data extra.
        BitMatrix matrix = new QRCodeWriter().encode("pay:ann@example.com", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                picture.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        bridge.scanQRCode();
        ShadowActivity.IntentForResult camera = nextForResult();
        // The camera result carries the bitmap in the data extra, where the bridge reads the
        // picture from.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        assertEquals("pay:ann@example.com", lastAnswer().getString("qrCode"));

        bridge.scanQRCode();
        // A blank 50x50 picture holds no code. The page then gets an empty qrCode string rather
        // than no answer.
        shadowOf(activity).receiveResult(nextForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)));
        assertEquals("", lastAnswer().getString("qrCode"));
    }

    @Test
    public void photoIsScaledToFitTheAskedSize() throws Exception {
        // Asks for a photo that fits 100x100. A 400x200 picture scales by min(100/400, 100/200) =
        // 0.25, so it must come back as 100x50.
        bridge.takePhoto(100, 100);
        shadowOf(activity).receiveResult(nextForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)));
        // The image field holds Base64 JPEG; decoding it back checks the size that was actually
        // sent.
        byte[] jpeg = Base64.decode(lastAnswer().getString("image"), Base64.DEFAULT);
        Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(100, sent.getWidth());
        assertEquals(50, sent.getHeight());
    }

    @Test
    public void textIsSharedThroughAChooser() {
        bridge.shareText("Sent $20", "Zelle");
        // The chooser is started directly, not for a result, so it comes from
        // getNextStartedActivity; the shared text sits in the wrapped intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Sent $20", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void permissionFlagsReachThePageASecondLater() {
        bridge.checkPermissions();
        // Idling without moving the clock runs only tasks already due, so nothing has arrived yet;
        // advancing by one second then delivers exactly one script.
        ShadowLooper.idleMainLooper();
        assertTrue(scripts.isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, scripts.size());
    }

    @Test
    public void locationAsksForTheLocationPermissions() {
        bridge.getLocation();
        // Fine location must be among the permissions in the activity's last permission request.
        assertTrue(List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Test
    public void sessionTimeoutClosesTheBridgeScreen() {
        bridge.sessionTimeout();
        // The fragment's removal is a pending transaction, so it is executed before the check.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(fragment.isAdded());
    }

    @Test
    public void popupDismissLeavesOnlyABridgeViewOpen() {
        BridgeView view = new BridgeView();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, view).commitNow();
        // Both bridges are asked to dismiss. Afterwards the BridgeFragment must be removed while
        // the BridgeView stays added.
        new PopupBridge(view).dismissPopup();
        bridge.dismissPopup();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(view.isAdded());
        assertFalse(fragment.isAdded());
    }
}
