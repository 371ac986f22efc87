/*
 * Builds a colour set through a staged builder: builder() returns one Builder object typed as the
 * first step, and each step method writes its colour into the next slot of a 22-entry array and
 * returns the same object typed as the following step. The types offer build only after
 * titleBackgroundColorDarkMode, so code that keeps to the returned types must supply every colour
 * once, in order, before it gets a configuration. The finished configuration keeps the builder's
 * array and reads colours back by index.
 */
package com.beltera.mcs.sdk;

import com.beltera.mcs.ColorValidator;
import com.beltera.mcs.sdk.exception.ValidationException;

/**
 * The host's colours for the card app, light and dark, given one by one in a fixed order and
 * checked by {@link #validate()}.
 */
public class CardAppBrandingConfiguration {

    /**
     * Slots 0 to 10 take the colours from the steps without DarkMode and slots 11 to 21 those with
     * it, in the order the step interfaces demand; the getters depend on these positions.
     */
    private final String[] colors;

    /**
     * Private, so build() is the only way in; the array is stored as given, not copied.
     */
    private CardAppBrandingConfiguration(String[] colors) {
        this.colors = colors;
    }

    /**
     * Returns a fresh Builder on each call, typed as the first step so that titleTextColor must
     * come first.
     */
    public static TitleTextColor builder() {
        return new Builder();
    }

    /**
     * Index 1 is the slot that primaryButtonTextColor fills; reordering the steps would make this
     * getter return a different colour.
     */
    public String getColorPrimaryButtonText() {
        return colors[1];
    }

    /**
     * Index 2 is the slot that primaryButtonBackgroundColor fills.
     */
    public String getColorPrimaryButtonBackground() {
        return colors[2];
    }

    /**
     * Throws when a colour is missing or is not one that Android can read.
     */
    public void validate() throws ValidationException {
        // Checks slots in order from 0 to 21 and stops at the first one ColorValidator rejects,
        // passing that value to the exception; e.g. if slots 3 and 15 both fail, only the value in
        // slot 3 is reported.
        for (String color : colors) {
            if (!ColorValidator.isValidColor(color)) {
                throw new ValidationException(color);
            }
        }
    }
    /**
     * Each step interface has one method that takes a colour and returns the next step's type; the
     * chain runs through the colours without DarkMode first, then the DarkMode ones, and ends in
     * Build.
     */
    public interface TitleTextColor {
        PrimaryButtonTextColor titleTextColor(String color);
    }
    public interface PrimaryButtonTextColor {
        PrimaryButtonBackgroundColor primaryButtonTextColor(String color);
    }
    public interface PrimaryButtonBackgroundColor {
        HyperLinkTextColor primaryButtonBackgroundColor(String color);
    }
    public interface HyperLinkTextColor {
        SeparatorLineBackgroundColor hyperLinkTextColor(String color);
    }
    public interface SeparatorLineBackgroundColor {
        EditTextBoxColor separatorLineBackgroundColor(String color);
    }
    public interface EditTextBoxColor {
        AppIconImageColor editTextBoxColor(String color);
    }
    public interface AppIconImageColor {
        SecondaryAnchorHeaderTextColor appIconImageColor(String color);
    }
    public interface SecondaryAnchorHeaderTextColor {
        SecondaryAnchorHeaderBackgroundColor secondaryAnchorHeaderTextColor(String color);
    }
    public interface SecondaryAnchorHeaderBackgroundColor {
        PageTitleTextColor secondaryAnchorHeaderBackgroundColor(String color);
    }
    public interface PageTitleTextColor {
        TitleBackgroundColor pageTitleTextColor(String color);
    }
    public interface TitleBackgroundColor {
        TitleTextColorDarkMode titleBackgroundColor(String color);
    }
    /**
     * First DarkMode step, reachable only after titleBackgroundColor, the last colour without
     * DarkMode.
     */
    public interface TitleTextColorDarkMode {
        PrimaryButtonTextColorDarkMode titleTextColorDarkMode(String color);
    }
    public interface PrimaryButtonTextColorDarkMode {
        PrimaryButtonBackgroundColorDarkMode primaryButtonTextColorDarkMode(String color);
    }
    public interface PrimaryButtonBackgroundColorDarkMode {
        HyperLinkTextColorDarkMode primaryButtonBackgroundColorDarkMode(String color);
    }
    public interface HyperLinkTextColorDarkMode {
        SeparatorLineBackgroundColorDarkMode hyperLinkTextColorDarkMode(String color);
    }
    public interface SeparatorLineBackgroundColorDarkMode {
        EditTextBoxColorDarkMode separatorLineBackgroundColorDarkMode(String color);
    }
    public interface EditTextBoxColorDarkMode {
        AppIconImageColorDarkMode editTextBoxColorDarkMode(String color);
    }
    public interface AppIconImageColorDarkMode {
        SecondaryAnchorHeaderTextColorDarkMode appIconImageColorDarkMode(String color);
    }
    public interface SecondaryAnchorHeaderTextColorDarkMode {
        SecondaryAnchorHeaderBackgroundColorDarkMode secondaryAnchorHeaderTextColorDarkMode(String color);
    }
    public interface SecondaryAnchorHeaderBackgroundColorDarkMode {
        PageTitleTextColorDarkMode secondaryAnchorHeaderBackgroundColorDarkMode(String color);
    }
    public interface PageTitleTextColorDarkMode {
        TitleBackgroundColorDarkMode pageTitleTextColorDarkMode(String color);
    }
    /**
     * Last colour step: its return type leaves build() as the only call left.
     */
    public interface TitleBackgroundColorDarkMode {
        Build titleBackgroundColorDarkMode(String color);
    }
    public interface Build {
        CardAppBrandingConfiguration build();
    }
    /**
     * One object plays every step: each method writes its slot and returns this, and the declared
     * return type alone narrows what the caller may call next. Being private, it can be reached
     * only through builder().
     */
    private static final class Builder implements TitleTextColor, PrimaryButtonTextColor, PrimaryButtonBackgroundColor, HyperLinkTextColor, SeparatorLineBackgroundColor, EditTextBoxColor, AppIconImageColor, SecondaryAnchorHeaderTextColor, SecondaryAnchorHeaderBackgroundColor, PageTitleTextColor, TitleBackgroundColor, TitleTextColorDarkMode, PrimaryButtonTextColorDarkMode, PrimaryButtonBackgroundColorDarkMode, HyperLinkTextColorDarkMode, SeparatorLineBackgroundColorDarkMode, EditTextBoxColorDarkMode, AppIconImageColorDarkMode, SecondaryAnchorHeaderTextColorDarkMode, SecondaryAnchorHeaderBackgroundColorDarkMode, PageTitleTextColorDarkMode, TitleBackgroundColorDarkMode, Build {
        /**
         * Length 22 matches the number of step methods, which write indices 0 to 21; every slot
         * starts as null.
         */
        private final String[] colors = new String[22];

        @Override
        public PrimaryButtonTextColor titleTextColor(String color) {
            // Slot 0; each later step writes the next index up, one slot per step.
            colors[0] = color;
            return this;
        }

        @Override
        public PrimaryButtonBackgroundColor primaryButtonTextColor(String color) {
            colors[1] = color;
            return this;
        }

        @Override
        public HyperLinkTextColor primaryButtonBackgroundColor(String color) {
            colors[2] = color;
            return this;
        }

        @Override
        public SeparatorLineBackgroundColor hyperLinkTextColor(String color) {
            colors[3] = color;
            return this;
        }

        @Override
        public EditTextBoxColor separatorLineBackgroundColor(String color) {
            colors[4] = color;
            return this;
        }

        @Override
        public AppIconImageColor editTextBoxColor(String color) {
            colors[5] = color;
            return this;
        }

        @Override
        public SecondaryAnchorHeaderTextColor appIconImageColor(String color) {
            colors[6] = color;
            return this;
        }

        @Override
        public SecondaryAnchorHeaderBackgroundColor secondaryAnchorHeaderTextColor(String color) {
            colors[7] = color;
            return this;
        }

        @Override
        public PageTitleTextColor secondaryAnchorHeaderBackgroundColor(String color) {
            colors[8] = color;
            return this;
        }

        @Override
        public TitleBackgroundColor pageTitleTextColor(String color) {
            colors[9] = color;
            return this;
        }

        @Override
        public TitleTextColorDarkMode titleBackgroundColor(String color) {
            // Slot 10 is the last colour without DarkMode; the return type switches to the
            // DarkMode chain.
            colors[10] = color;
            return this;
        }

        @Override
        public PrimaryButtonTextColorDarkMode titleTextColorDarkMode(String color) {
            // Slot 11 starts the DarkMode set, which repeats the earlier order, so each DarkMode
            // slot equals its counterpart plus 11, e.g. primaryButtonTextColorDarkMode writes 1 +
            // 11 = 12.
            colors[11] = color;
            return this;
        }

        @Override
        public PrimaryButtonBackgroundColorDarkMode primaryButtonTextColorDarkMode(String color) {
            colors[12] = color;
            return this;
        }

        @Override
        public HyperLinkTextColorDarkMode primaryButtonBackgroundColorDarkMode(String color) {
            colors[13] = color;
            return this;
        }

        @Override
        public SeparatorLineBackgroundColorDarkMode hyperLinkTextColorDarkMode(String color) {
            colors[14] = color;
            return this;
        }

        @Override
        public EditTextBoxColorDarkMode separatorLineBackgroundColorDarkMode(String color) {
            colors[15] = color;
            return this;
        }

        @Override
        public AppIconImageColorDarkMode editTextBoxColorDarkMode(String color) {
            colors[16] = color;
            return this;
        }

        @Override
        public SecondaryAnchorHeaderTextColorDarkMode appIconImageColorDarkMode(String color) {
            colors[17] = color;
            return this;
        }

        @Override
        public SecondaryAnchorHeaderBackgroundColorDarkMode secondaryAnchorHeaderTextColorDarkMode(String color) {
            colors[18] = color;
            return this;
        }

        @Override
        public PageTitleTextColorDarkMode secondaryAnchorHeaderBackgroundColorDarkMode(String color) {
            colors[19] = color;
            return this;
        }

        @Override
        public TitleBackgroundColorDarkMode pageTitleTextColorDarkMode(String color) {
            colors[20] = color;
            return this;
        }

        @Override
        public Build titleBackgroundColorDarkMode(String color) {
            // Slot 21, the last index in the array.
            colors[21] = color;
            return this;
        }

        @Override
        public CardAppBrandingConfiguration build() {
            // Hands over this builder's own array, so calling build twice gives two configurations
            // that share the same colours.
            return new CardAppBrandingConfiguration(colors);
        }
    }
}
