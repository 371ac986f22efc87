/*
 * Starts the app's MainActivity under Robolectric with the in-memory key store installed first.
 * The tests check that the injected members and the web view exist, and that the web view client
 * sends a portal link out as a started activity. They also check that migrating data left in the
 * older secure preferences file throws and leaves that data in place.
 */
package com.lanteza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.webkit.WebView;

import com.bristolcountysavings.imobile.R;
import com.lanteza.utils.MigrationUtils;
import com.pridalia.coremodule.mobilitirestclient.ErrorPromptMapperUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Test
    public void startsFromTheManifestWithTheHiltGraph() {
        // Installed before the activity is created, and again in each test because test order is
        // not fixed; install adds the provider at most once.
        HostKeyStore.install();
        // the manifest's application ran its early entry point when it was created
        assertTrue(RuntimeEnvironment.getApplication() instanceof ArchitectApplication);
        // A non-null mapper here shows it was set while the application was created, before any
        // activity existed.
        assertNotNull(ErrorPromptMapperUtils.getInstance().getErrorPromptMapperImpl());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        // These members are injected at creation, so non-null values show the dependency graph was
        // built and applied to the activity.
        assertNotNull(activity.mServiceApiManagerUtils);
        assertNotNull(activity.mobilitiRestClientCallback);
        assertNotNull(activity.findViewById(R.id.main_webview));
    }

    @Test
    public void thePortalsLinksAllLeaveForTheBrowserAtTheRoutersFirstHiddenMatch() {
        HostKeyStore.install();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        WebView portal = activity.findViewById(R.id.main_webview);
        String link = "http://localhost:8931/Accounts.aspx";
        // The router's first test is whether the link contains a hidden string (empty here), which every link does.
        assertTrue(shadowOf(portal).getWebViewClient().shouldOverrideUrlLoading(portal, link));
        // The link leaves unchanged as the data of an outgoing intent, and the true above means
        // the web view does not load it itself.
        assertEquals(link, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void oldSecureStorageStopsAtTheOldEncryptersHiddenAlgorithmNameAndIsKept() {
        HostKeyStore.install();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        SharedPreferences legacy = activity.getSharedPreferences("SecureDataManagement", 0);
        // A value under the old file's username key gives the migration data to move.
        legacy.edit().putString("username", "c2VjcmV0c2VjcmV0c2VjcmV0").commit();
        // What the start's OnCreateApplication runs, now with an older version's data present.
        assertThrows(Error.class, () -> new MigrationUtils(activity, activity.mMobilitiDataAdapter2).migrateData());
        // The old file still holds its one entry, so the failed migration removed nothing.
        assertEquals(1, legacy.getAll().size());
    }
}
