package com.beltera.mcs;

import android.content.Context;

import com.google.gson.Gson;
import com.beltera.mcs.model.BrandingColorConfig;
import com.beltera.mcs.model.Themes;
import com.beltera.mcs.sdk.CardAppBrandingConfiguration;
import com.beltera.mcs.sdk.exception.ValidationException;

import java.util.Map;

public final class BrandingConfigs {

    public static BrandingColorConfig getTheme(Context context, String flag) {
        String guard = "0";
        BrandingColorConfig theme = null;
        try {
            String brandingVersion = context.getString(R.string.app_l2branding_version_value);
            MessageCatalog messageCatalog = MessageCatalog.getInstance();
            Map appLevelTheme = messageCatalog.getGroupMap(context, StringDecryptor.decrypt(3, "O6Gtffmcek"), StringDecryptor.decrypt(-30, "\u0011\u0007\u000f"), "");
            if (appLevelTheme != null && appLevelTheme.containsKey(StringDecryptor.decrypt(4, "```f}e~Xcx|lu"))) {
                if (appLevelTheme.get(StringDecryptor.decrypt(3, "gacgrd}Ydy\u007fmj")).equals(Boolean.TRUE)) {
                    Gson gson = new Gson();
                    Map appLevelMap = null;
                    String versionGuard;
                    String themeGuard;
                    Map brandingVersionKeyMap;
                    Themes themes;
                    if (Integer.parseInt(guard) == 0) {
                        appLevelMap = (Map) appLevelTheme.get(StringDecryptor.decrypt(-116, "zh||y~|`"));
                        themeGuard = "11";
                        versionGuard = "0";
                    } else {
                        themeGuard = guard;
                        versionGuard = themeGuard;
                    }
                    if (Integer.parseInt(versionGuard) != 0) {
                        brandingVersionKeyMap = null;
                    } else {
                        brandingVersionKeyMap = (Map) appLevelMap.get(brandingVersion);
                    }
                    if (Integer.parseInt(themeGuard) != 0) {
                        brandingVersionKeyMap = (Map) brandingVersionKeyMap.get(StringDecryptor.decrypt(5, "qnbely"));
                    }
                    themes = (Themes) gson.fromJson(gson.toJson(brandingVersionKeyMap), Themes.class);
                    if (flag == null || !flag.equalsIgnoreCase(StringDecryptor.decrypt(9, "mkyg"))) {
                        theme = themes.getLightTheme();
                    } else {
                        if (themes.getDarkTheme() != null) {
                            theme = themes.getDarkTheme();
                        } else {
                            theme = themes.getLightTheme();
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return theme;
    }

    // Combines the light and dark themes into one validated branding configuration
    public static CardAppBrandingConfiguration buildBrandingConfiguration(Context context) {
        CardAppBrandingConfiguration configuration = null;
        BrandingColorConfig theme = getTheme(context, StringDecryptor.decrypt(5, "io``}"));
        BrandingColorConfig darkTheme = getTheme(context, StringDecryptor.decrypt(-7, "=;)7"));
        if (theme != null && darkTheme != null) {
            CardAppBrandingConfiguration.TitleTextColor builder = CardAppBrandingConfiguration.builder();
            String titleTextColorValue = theme.getTitleTextColor();
            String finalGuard = "0";
            int parseInt = Integer.parseInt("0");
            String pendingGuard = "8";
            CardAppBrandingConfiguration.PrimaryButtonTextColor titleTextColor;
            String primaryButtonTextColorValue;
            String guard;
            int lightStep;
            if (parseInt != 0) {
                titleTextColor = null;
                primaryButtonTextColorValue = null;
                guard = "0";
                lightStep = 9;
            } else {
                titleTextColor = builder.titleTextColor(titleTextColorValue);
                primaryButtonTextColorValue = theme.getPrimaryButtonTextColor();
                lightStep = 12;
                guard = "8";
            }
            int finalStep = 0;
            CardAppBrandingConfiguration.PrimaryButtonBackgroundColor primaryButtonTextColor;
            String primaryButtonBackgroundColorValue;
            if (lightStep != 0) {
                primaryButtonTextColor = titleTextColor.primaryButtonTextColor(primaryButtonTextColorValue);
                primaryButtonBackgroundColorValue = theme.getPrimaryButtonBackgroundColor();
                guard = "0";
                lightStep = 0;
            } else {
                lightStep += 15;
                primaryButtonTextColor = null;
                primaryButtonBackgroundColorValue = null;
            }
            CardAppBrandingConfiguration.HyperLinkTextColor primaryButtonBackgroundColor;
            String hyperlinksValue;
            if (Integer.parseInt(guard) != 0) {
                lightStep += 4;
                primaryButtonBackgroundColor = null;
                hyperlinksValue = null;
            } else {
                primaryButtonBackgroundColor = primaryButtonTextColor.primaryButtonBackgroundColor(primaryButtonBackgroundColorValue);
                hyperlinksValue = theme.getHyperlinks();
                lightStep += 13;
                guard = "8";
            }
            CardAppBrandingConfiguration.SeparatorLineBackgroundColor hyperLinkTextColor;
            String separatorLinesValue;
            int step;
            if (lightStep != 0) {
                hyperLinkTextColor = primaryButtonBackgroundColor.hyperLinkTextColor(hyperlinksValue);
                separatorLinesValue = theme.getSeparatorLines();
                guard = "0";
                step = 0;
            } else {
                step = lightStep + 9;
                hyperLinkTextColor = null;
                separatorLinesValue = null;
            }
            CardAppBrandingConfiguration.EditTextBoxColor separatorLineBackgroundColor;
            String editTextBoxColorValue;
            if (Integer.parseInt(guard) != 0) {
                step += 11;
                separatorLineBackgroundColor = null;
                editTextBoxColorValue = null;
            } else {
                separatorLineBackgroundColor = hyperLinkTextColor.separatorLineBackgroundColor(separatorLinesValue);
                editTextBoxColorValue = theme.getEditTextBoxColor();
                step += 4;
                guard = "8";
            }
            CardAppBrandingConfiguration.AppIconImageColor editTextBoxColor;
            String appIconValue;
            if (step != 0) {
                editTextBoxColor = separatorLineBackgroundColor.editTextBoxColor(editTextBoxColorValue);
                appIconValue = theme.getAppIcon();
                guard = "0";
                step = 0;
            } else {
                step += 4;
                editTextBoxColor = null;
                appIconValue = null;
            }
            CardAppBrandingConfiguration.SecondaryAnchorHeaderTextColor appIconImageColor;
            String secondaryAnchorHeaderTextColorValue;
            if (Integer.parseInt(guard) != 0) {
                step += 13;
                appIconImageColor = null;
                secondaryAnchorHeaderTextColorValue = null;
            } else {
                appIconImageColor = editTextBoxColor.appIconImageColor(appIconValue);
                secondaryAnchorHeaderTextColorValue = theme.getSecondaryAnchorHeaderTextColor();
                step += 3;
                guard = "8";
            }
            CardAppBrandingConfiguration.SecondaryAnchorHeaderBackgroundColor secondaryAnchorHeaderTextColor;
            String secondaryAnchorHeaderBackgroundColorValue;
            if (step != 0) {
                secondaryAnchorHeaderTextColor = appIconImageColor.secondaryAnchorHeaderTextColor(secondaryAnchorHeaderTextColorValue);
                secondaryAnchorHeaderBackgroundColorValue = theme.getSecondaryAnchorHeaderBackgroundColor();
                guard = "0";
                step = 0;
            } else {
                step += 8;
                secondaryAnchorHeaderTextColor = null;
                secondaryAnchorHeaderBackgroundColorValue = null;
            }
            CardAppBrandingConfiguration.PageTitleTextColor secondaryAnchorHeaderBackgroundColor;
            String promoPageTitleValue;
            if (Integer.parseInt(guard) != 0) {
                step += 7;
                secondaryAnchorHeaderBackgroundColor = null;
                promoPageTitleValue = null;
            } else {
                secondaryAnchorHeaderBackgroundColor = secondaryAnchorHeaderTextColor.secondaryAnchorHeaderBackgroundColor(secondaryAnchorHeaderBackgroundColorValue);
                promoPageTitleValue = theme.getPromoPageTitle();
                step += 13;
                guard = "8";
            }
            CardAppBrandingConfiguration.TitleBackgroundColor pageTitleTextColor;
            String titleBackgroundColorValue;
            if (step != 0) {
                pageTitleTextColor = secondaryAnchorHeaderBackgroundColor.pageTitleTextColor(promoPageTitleValue);
                titleBackgroundColorValue = theme.getTitleBackgroundColor();
                guard = "0";
                step = 0;
            } else {
                step += 13;
                titleBackgroundColorValue = null;
                pageTitleTextColor = null;
            }
            CardAppBrandingConfiguration.TitleTextColorDarkMode titleBackgroundColor;
            String darkTitleTextColorValue;
            if (Integer.parseInt(guard) != 0) {
                step += 14;
                titleBackgroundColor = null;
                darkTitleTextColorValue = null;
            } else {
                titleBackgroundColor = pageTitleTextColor.titleBackgroundColor(titleBackgroundColorValue);
                darkTitleTextColorValue = darkTheme.getTitleTextColor();
                step += 14;
                guard = "8";
            }
            CardAppBrandingConfiguration.PrimaryButtonTextColorDarkMode titleTextColorDarkMode;
            String darkPrimaryButtonTextColorValue;
            if (step != 0) {
                titleTextColorDarkMode = titleBackgroundColor.titleTextColorDarkMode(darkTitleTextColorValue);
                darkPrimaryButtonTextColorValue = darkTheme.getPrimaryButtonTextColor();
                guard = "0";
                step = 0;
            } else {
                step += 11;
                titleTextColorDarkMode = null;
                darkPrimaryButtonTextColorValue = null;
            }
            CardAppBrandingConfiguration.PrimaryButtonBackgroundColorDarkMode primaryButtonTextColorDarkMode;
            String darkPrimaryButtonBackgroundColorValue;
            if (Integer.parseInt(guard) != 0) {
                step += 14;
                primaryButtonTextColorDarkMode = null;
                darkPrimaryButtonBackgroundColorValue = null;
            } else {
                primaryButtonTextColorDarkMode = titleTextColorDarkMode.primaryButtonTextColorDarkMode(darkPrimaryButtonTextColorValue);
                darkPrimaryButtonBackgroundColorValue = darkTheme.getPrimaryButtonBackgroundColor();
                step += 6;
                guard = "8";
            }
            CardAppBrandingConfiguration.HyperLinkTextColorDarkMode primaryButtonBackgroundColorDarkMode;
            String darkHyperlinksValue;
            int darkStep;
            if (step != 0) {
                primaryButtonBackgroundColorDarkMode = primaryButtonTextColorDarkMode.primaryButtonBackgroundColorDarkMode(darkPrimaryButtonBackgroundColorValue);
                darkHyperlinksValue = darkTheme.getHyperlinks();
                guard = "0";
                darkStep = 0;
            } else {
                darkStep = step + 12;
                primaryButtonBackgroundColorDarkMode = null;
                darkHyperlinksValue = null;
            }
            CardAppBrandingConfiguration.SeparatorLineBackgroundColorDarkMode hyperLinkTextColorDarkMode;
            String darkSeparatorLinesValue;
            if (Integer.parseInt(guard) != 0) {
                darkStep += 8;
                hyperLinkTextColorDarkMode = null;
                darkSeparatorLinesValue = null;
            } else {
                hyperLinkTextColorDarkMode = primaryButtonBackgroundColorDarkMode.hyperLinkTextColorDarkMode(darkHyperlinksValue);
                darkSeparatorLinesValue = darkTheme.getSeparatorLines();
                darkStep += 3;
                guard = "8";
            }
            CardAppBrandingConfiguration.EditTextBoxColorDarkMode separatorLineBackgroundColorDarkMode;
            String darkEditTextBoxColorValue;
            if (darkStep != 0) {
                separatorLineBackgroundColorDarkMode = hyperLinkTextColorDarkMode.separatorLineBackgroundColorDarkMode(darkSeparatorLinesValue);
                darkEditTextBoxColorValue = darkTheme.getEditTextBoxColor();
                guard = "0";
                darkStep = 0;
            } else {
                darkStep += 11;
                separatorLineBackgroundColorDarkMode = null;
                darkEditTextBoxColorValue = null;
            }
            CardAppBrandingConfiguration.AppIconImageColorDarkMode editTextBoxColorDarkMode;
            String darkAppIconValue;
            if (Integer.parseInt(guard) != 0) {
                darkStep += 14;
                editTextBoxColorDarkMode = null;
                darkAppIconValue = null;
                pendingGuard = guard;
            } else {
                editTextBoxColorDarkMode = separatorLineBackgroundColorDarkMode.editTextBoxColorDarkMode(darkEditTextBoxColorValue);
                darkAppIconValue = darkTheme.getAppIcon();
                darkStep += 15;
            }
            CardAppBrandingConfiguration.SecondaryAnchorHeaderTextColorDarkMode appIconImageColorDarkMode;
            String darkSecondaryAnchorHeaderTextColorValue;
            if (darkStep != 0) {
                appIconImageColorDarkMode = editTextBoxColorDarkMode.appIconImageColorDarkMode(darkAppIconValue);
                darkSecondaryAnchorHeaderTextColorValue = darkTheme.getSecondaryAnchorHeaderTextColor();
            } else {
                finalStep = darkStep + 9;
                appIconImageColorDarkMode = null;
                darkSecondaryAnchorHeaderTextColorValue = null;
                finalGuard = pendingGuard;
            }
            CardAppBrandingConfiguration.SecondaryAnchorHeaderBackgroundColorDarkMode secondaryAnchorHeaderTextColorDarkMode;
            String darkSecondaryAnchorHeaderBackgroundColorValue;
            if (Integer.parseInt(finalGuard) != 0) {
                finalStep += 7;
                secondaryAnchorHeaderTextColorDarkMode = null;
                darkSecondaryAnchorHeaderBackgroundColorValue = null;
            } else {
                secondaryAnchorHeaderTextColorDarkMode = appIconImageColorDarkMode.secondaryAnchorHeaderTextColorDarkMode(darkSecondaryAnchorHeaderTextColorValue);
                darkSecondaryAnchorHeaderBackgroundColorValue = darkTheme.getSecondaryAnchorHeaderBackgroundColor();
                finalStep += 10;
            }
            CardAppBrandingConfiguration.PageTitleTextColorDarkMode secondaryAnchorHeaderBackgroundColorDarkMode;
            String darkPromoPageTitleValue;
            if (finalStep != 0) {
                secondaryAnchorHeaderBackgroundColorDarkMode = secondaryAnchorHeaderTextColorDarkMode.secondaryAnchorHeaderBackgroundColorDarkMode(darkSecondaryAnchorHeaderBackgroundColorValue);
                darkPromoPageTitleValue = darkTheme.getPromoPageTitle();
            } else {
                secondaryAnchorHeaderBackgroundColorDarkMode = null;
                darkPromoPageTitleValue = null;
            }
            CardAppBrandingConfiguration build = secondaryAnchorHeaderBackgroundColorDarkMode.pageTitleTextColorDarkMode(darkPromoPageTitleValue)
                    .titleBackgroundColorDarkMode(darkTheme.getTitleBackgroundColor()).build();
            try {
                build.validate();
                configuration = build;
            } catch (ValidationException e2) {
            }
        }
        return configuration;
    }
}
