/*
 * Read-only holder for branding values that Gson fills from JSON, with one string for each key
 * named in an @SerializedName annotation. It has no setters and no constructor of its own, so its
 * values come only from deserialization. Any key missing from the JSON leaves its field null, and
 * the getter then returns null.
 */
package com.beltera.mcs.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BrandingColorConfig implements Serializable
{

    @SerializedName("appIcon")
    private String appIcon;

    @SerializedName("checkboxes")
    private String checkboxes ;

    /**
     * The JSON key and the field name differ here; the annotation decides which key is read, so
     * renaming the field keeps parsing intact, while changing the key string does not.
     */
    @SerializedName("txtEntryLines")
    private String editTextBoxColor ;

    @SerializedName("hyperlinks")
    private String hyperlinks ;

    @SerializedName( "primBtnBkg")
    private String primaryButtonBackgroundColor;

    @SerializedName("primBtnTxt")
    private String primaryButtonTextColor;

    @SerializedName("promoPageTitle")
    private String promoPageTitle;

    @SerializedName("sectionHdrBkg")
    private String secondaryAnchorHeaderBackgroundColor;

    /**
     * The key is spelled sectionHrdTxt and must match the JSON exactly.
     */
    @SerializedName("sectionHrdTxt")
    private String secondaryAnchorHeaderTextColor ;

    @SerializedName("separatorLines")
    private String separatorLines;

    @SerializedName("pageHdrBkg")
    private String titleBackgroundColor;

    @SerializedName("pageHdrTxt")
    private String titleTextColor ;

    public String getAppIcon()
    {
        return appIcon;
    }

    public String getCheckboxes()
    {
        return checkboxes;
    }

    public String getEditTextBoxColor() {
        return editTextBoxColor;
    }

    public String getHyperlinks()
    {
        return hyperlinks;
    }

    public String getPrimaryButtonBackgroundColor()
    {
        return primaryButtonBackgroundColor;
    }

    public String getPrimaryButtonTextColor() {
        return primaryButtonTextColor;
    }

    public String getPromoPageTitle()
    {
        return promoPageTitle;
    }

    public String getSecondaryAnchorHeaderBackgroundColor() {
        return secondaryAnchorHeaderBackgroundColor;
    }

    public String getSecondaryAnchorHeaderTextColor()
    {
        return secondaryAnchorHeaderTextColor;
    }

    public String getSeparatorLines() {
        return separatorLines;
    }

    public String getTitleBackgroundColor()
    {
        return titleBackgroundColor;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }
}
