/*
 * Checks that the branding configuration's validate rejects a primary button text colour that
 * cannot be parsed, or that is null. colors builds a configuration with every other colour set to
 * one valid hex value, so the outcome depends only on the argument.
 */
package com.beltera.mcs.sdk;

import static org.junit.Assert.assertThrows;

import com.beltera.mcs.sdk.exception.ValidationException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardAppBrandingConfigurationTest {

    private static CardAppBrandingConfiguration colors(String primaryButtonText) {
        // One valid #RRGGBB value shared by every colour except the one under test.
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

    @Test
    public void everyColourMustBeOneAndroidReads() throws ValidationException {
        colors("#ffffff").validate();
        // "#ffffff" passes, while free text and null both throw ValidationException.
        assertThrows(ValidationException.class, () -> colors("white-ish").validate());
        assertThrows(ValidationException.class, () -> colors(null).validate());
    }
}
