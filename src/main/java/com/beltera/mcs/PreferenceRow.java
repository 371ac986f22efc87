package com.beltera.mcs;

/** One summary row of the controls and alerts hub: its icon, title and the state text under it. */
public class PreferenceRow {

    private final int iconRes;
    private final String title;
    private final String stateText;

    public PreferenceRow(int iconRes, String title, String stateText) {
        this.iconRes = iconRes;
        this.title = title;
        this.stateText = stateText;
    }

    public int getIconRes() { return iconRes; }
    public String getTitle() { return title; }
    public String getStateText() { return stateText; }
}
