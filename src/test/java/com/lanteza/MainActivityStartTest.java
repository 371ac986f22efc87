package com.lanteza;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bristolcountysavings.imobile.R;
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
        HostKeyStore.install();
        // the manifest's application ran its early entry point when it was created
        assertTrue(RuntimeEnvironment.getApplication() instanceof ArchitectApplication);
        assertNotNull(ErrorPromptMapperUtils.getInstance().getErrorPromptMapperImpl());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        assertNotNull(activity.mServiceApiManagerUtils);
        assertNotNull(activity.mobilitiRestClientCallback);
        assertNotNull(activity.findViewById(R.id.main_webview));
    }
}
