/*
 * Holds the text, icon and link of one ribbon tab, all fixed at construction.
 * NavigationMenuMapper.transform builds these with a null icon, so users of getIcon must allow for
 * null.
 */
package com.lanteza.view;

import android.graphics.drawable.Drawable;

/**
 * One tab of the navigation ribbon.
 */
public class NavigationMenuItem {

    private final String mText;
    private final Drawable mIcon;
    private final String mLink;

    public NavigationMenuItem(String text, Drawable icon, String link) {
        mText = text;
        mIcon = icon;
        mLink = link;
    }

    public String getText() {
        return mText;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public String getLink() {
        return mLink;
    }
}
