/*
 * Groups two BrandingColorConfig objects, one for the dark theme and one for the light, read
 * through getters.
 */
package com.beltera.mcs.model;

public class Themes {

    private BrandingColorConfig darkTheme;
    private BrandingColorConfig lightTheme;

    public BrandingColorConfig getDarkTheme() {
        return darkTheme;
    }

    public BrandingColorConfig getLightTheme() {
        return lightTheme;
    }
}
