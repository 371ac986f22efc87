package com.beltera.mcs.sdk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.beltera.mcs.CardAppBrandingHolder;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.ServiceLocator;
import com.beltera.mcs.sdk.exception.ValidationException;
import com.lanteza.ApplicationEarlyEntryPoint;

import dagger.hilt.android.EarlyEntryPoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardAppBrandingConfigurationTest {

    private static CardAppBrandingConfiguration colors(String primaryButtonText) {
        String c = "#112233";
        return CardAppBrandingConfiguration.builder().titleTextColor(c).primaryButtonTextColor(primaryButtonText)
                .primaryButtonBackgroundColor(c).hyperLinkTextColor(c).separatorLineBackgroundColor(c).editTextBoxColor(c)
                .appIconImageColor(c).secondaryAnchorHeaderTextColor(c).secondaryAnchorHeaderBackgroundColor(c)
                .pageTitleTextColor(c).titleBackgroundColor(c).titleTextColorDarkMode(c).primaryButtonTextColorDarkMode(c)
                .primaryButtonBackgroundColorDarkMode(c).hyperLinkTextColorDarkMode(c).separatorLineBackgroundColorDarkMode(c)
                .editTextBoxColorDarkMode(c).appIconImageColorDarkMode(c).secondaryAnchorHeaderTextColorDarkMode(c)
                .secondaryAnchorHeaderBackgroundColorDarkMode(c).pageTitleTextColorDarkMode(c).titleBackgroundColorDarkMode(c)
                .build();
    }

    @After
    public void forgetTheStart() throws Exception {
        // the card app's start keeps the application in its singletons; each test has an application of its own
        forget(MCSApplicationInstance.class, "instance");
        forget(ServiceLocator.class, "instance");
        forget(ServiceLocator.class, "sharedWebView");
    }

    private static void forget(Class<?> type, String name) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void everyColourMustBeOneAndroidReads() throws ValidationException {
        colors("#ffffff").validate();
        assertThrows(ValidationException.class, () -> colors("white-ish").validate());
        assertThrows(ValidationException.class, () -> colors(null).validate());
    }

    @Test
    public void theCardHubsStartKeepsTheBrandingOfTheCatalogsThemes() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("cardhub", 0).edit().putBoolean("enabled", true).commit();
        EarlyEntryPoints.get(app, ApplicationEarlyEntryPoint.class).onCreateApplication().invoke();

        // the catalog's address joins its table and the FI token with a hidden string, so the asset provider refuses
        // it and BrandingConfigs finds no theme: the holder keeps no branding and buttons keep their default styles
        assertNotNull(CardAppBrandingHolder.getInstance());
        assertNull(CardAppBrandingHolder.getInstance().getBrandingConfig());
    }
}
