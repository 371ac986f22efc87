/*
 * Tests the two dialogs that PermissionHelper posts. The plain alert must put its title and
 * message in the standard AppCompat and platform views. The permission dialog, shown for a
 * BridgeFragment, must open the app's settings from its positive button. Both dialogs are posted
 * to the main looper, so each test idles it before reading the latest dialog.
 */
package app.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.pridalia.dps.mobile.sdk.bridge.controller.BridgeFragment;
import com.pridalia.dps.mobile.sdk.bridge.model.Zelle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    /**
     * Reads a TextView's text from the dialog by id; if the view is missing or isn't a TextView,
     * the test fails with an exception.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void alertDialogShowsTitleAndMessageInTheirPlaces() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionHelper.INSTANCE.postAlertDialog(activity, "No connection", "Check your network", "OK");
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No connection", text(dialog, androidx.appcompat.R.id.alertTitle));
        assertEquals("Check your network", text(dialog, android.R.id.message));
    }

    @Test
    public void permissionDialogOpensTheAppSettings() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BridgeFragment fragment = new BridgeFragment();
        // The fragment gets its config before it is added to the activity.
        fragment.setConfig(new Zelle("Bank", "https://zelle.test/", "", "", "", false, null, null, null));
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        // A launcher registered on the activity's registry is handed to the dialog. Its result
        // callback does nothing, because the test checks only the intent that gets launched.
        ActivityResultLauncher<Intent> settings = activity.getActivityResultRegistry()
                .register("settings", new ActivityResultContracts.StartActivityForResult(), result -> { });

        PermissionHelper.INSTANCE.postPermissionDialog(fragment, "Bank", 107, "Allow location in the settings",
                "Settings", "Not now", settings, null);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Bank", text(dialog, androidx.appcompat.R.id.alertTitle));
        assertEquals("Allow location in the settings", text(dialog, android.R.id.message));

        // Clicking the positive button must launch through that launcher, so the intent shows up
        // as an activity started for a result.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The intent's data must name this app's package in its scheme-specific part.
        assertEquals(activity.getPackageName(), opened.getData().getSchemeSpecificPart());
    }
}
