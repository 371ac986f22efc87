package com.beltera.mcs.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.beltera.mcs.MessageCatalog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InAppPushProvisioningTest {

    /**
     * Opening the screen reads the card's product name from the catalog, which first loads the card cache: the
     * cache's URI joins the table and the user's token with a hidden string, so the provider refuses it and the
     * job stops there. With the catalog as the card cache fills it, the wallet's id fails with the stand-in's
     * no-wallet status (15002) and the screen starts wallet creation, then closes.
     */
    @Test
    public void noWalletStartsWalletCreationOnceTheCatalogIsLoaded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InAppPushProvisioningActivity.class);
        IllegalArgumentException stop = assertThrows(IllegalArgumentException.class,
                () -> Robolectric.buildActivity(InAppPushProvisioningActivity.class, intent).setup());
        assertTrue(stop.getMessage(), stop.getMessage().endsWith("/fi_asset_idnull"));

        MessageCatalog.getInstance().setGroups(new HashMap<>());
        InAppPushProvisioningActivity activity;
        ShadowLog.clear();
        try {
            activity = Robolectric.buildActivity(InAppPushProvisioningActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            MessageCatalog.getInstance().setGroups(null);
        }

        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        int status = -1;
        for (int i = 0; i < logs.size(); i++) {
            if (logs.get(i).msg.endsWith("15002")) status = i;
        }
        assertTrue("the no-wallet status is logged", status >= 0);
        // The no-wallet note and startWalletCreation's line follow it (their texts are hidden strings).
        assertEquals(status + 3, logs.size());
        assertTrue(activity.isFinishing());
    }
}
