/*
 * Describes one onboarding page by step number, icon resource id and texts, and collects its
 * OnboardingControl items in the order addControls receives them.
 */
package com.beltera.mcs.model;

import java.util.ArrayList;
import java.util.List;

public class OnboardingSettingItem {

    private String bodyDescription1;
    private String bodyDescription2;
    private List<OnboardingControl> controls;
    private int currentStep;
    private int resPageIcon;

    public String getBodyDescription1() {
        return bodyDescription1;
    }

    public String getBodyDescription2() {
        return bodyDescription2;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it alter this item's
     * controls.
     */
    public List<OnboardingControl> getControls() {
        return controls;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public int getResPageIcon() {
        return resPageIcon;
    }

    /**
     * Final and set only by the constructor.
     */
    private final String pageDescription;

    public OnboardingSettingItem(int currentStep, int resPageIcon, String pageDescription,
                                 String bodyDescription1, String bodyDescription2) {
        this.currentStep = currentStep;
        this.resPageIcon = resPageIcon;
        this.pageDescription = pageDescription;
        this.bodyDescription1 = bodyDescription1;
        this.bodyDescription2 = bodyDescription2;
        // Each item gets its own empty list, so getControls never returns null, even before any
        // control is added.
        this.controls = new ArrayList<>();
    }

    public void addControls(OnboardingControl control) {
        controls.add(control);
    }
}
