/*
 * Holds the data of one dynamic link: its identifiers, group and display keys, link type, URL and
 * URL type, action, icon, four labels, order, texts, badge count, title bar settings, POST
 * parameters and the actions run before and after it. Every value is stored as given, with no
 * parsing or checking. Order and badge count stay strings, so callers must parse them. Java
 * serialization of a link also serializes any non-null pre and post actions, so it works only if
 * their own fields can be serialized.
 */
package com.beltera.mcs.views.dynamiclink;

import java.io.Serializable;

public class DynamicLink implements Serializable {
    private String referenceId;
    private String pageReferenceId;
    private String linkGroupKey;
    private String linkDisplayKey;
    private String linkGroup;
    private String linkType;
    private String linkUrlType;
    private String linkUrl;
    private String linkAction;
    private String linkIcon;
    private String linkLabel1;
    private String linkLabel2;
    private String linkLabel3;
    private String linkLabel4;
    /**
     * Stored as text, not a number; sorting by it as strings puts "10" before "9".
     */
    private String linkOrder;
    private String linkDescription;
    private String linkDataContent;
    private String linkPrimaryText;
    private String linkSecondaryText;
    /**
     * Also text, possibly null; callers must parse it before using it as a count.
     */
    private String badgeCount;
    private String featureToken;
    private String titleBarText;
    private String titleBarButtonLabel;
    private boolean showTitleBar;
    /**
     * Read by both isTinted and isAppUseTintIcon, which therefore always return the same value.
     */
    private boolean iconBrandable;
    private boolean dynamic;
    /**
     * The getter and setter share this same array, so a caller that changes it also changes the
     * link.
     */
    private byte[] postParams;
    /**
     * Either action may be null when the link has none.
     */
    private DynamicLinkAction preAction;
    private DynamicLinkAction postAction;

    public String getBadgeCount() {
        return badgeCount;
    }

    public String getLinkAction() {
        return linkAction;
    }

    public String getLinkDisplayKey() {
        return linkDisplayKey;
    }

    public String getLinkGroupKey() {
        return linkGroupKey;
    }

    public String getLinkIcon() {
        return linkIcon;
    }

    public String getLinkLabel1() {
        return linkLabel1;
    }

    public String getLinkLabel2() {
        return linkLabel2;
    }

    public String getLinkLabel3() {
        return linkLabel3;
    }

    public String getLinkLabel4() {
        return linkLabel4;
    }

    public String getLinkOrder() {
        return linkOrder;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLinkUrlType() {
        return linkUrlType;
    }

    public String getPageReferenceId() {
        return pageReferenceId;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public DynamicLinkAction getPreAction() {
        return preAction;
    }

    public DynamicLinkAction getPostAction() {
        return postAction;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getPostParams() {
        return postParams;
    }

    /**
     * Same value as isAppUseTintIcon: both return iconBrandable.
     */
    public boolean isTinted() {
        return iconBrandable;
    }

    public boolean isAppUseTintIcon() {
        return iconBrandable;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setPageReferenceId(String pageReferenceId) {
        this.pageReferenceId = pageReferenceId;
    }

    public void setLinkGroupKey(String linkGroupKey) {
        this.linkGroupKey = linkGroupKey;
    }

    public void setLinkDisplayKey(String linkDisplayKey) {
        this.linkDisplayKey = linkDisplayKey;
    }

    public void setLinkGroup(String linkGroup) {
        this.linkGroup = linkGroup;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setLinkUrlType(String linkUrlType) {
        this.linkUrlType = linkUrlType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLinkAction(String linkAction) {
        this.linkAction = linkAction;
    }

    public void setLinkIcon(String linkIcon) {
        this.linkIcon = linkIcon;
    }

    public void setLinkLabel1(String linkLabel1) {
        this.linkLabel1 = linkLabel1;
    }

    public void setLinkLabel2(String linkLabel2) {
        this.linkLabel2 = linkLabel2;
    }

    public void setLinkLabel3(String linkLabel3) {
        this.linkLabel3 = linkLabel3;
    }

    public void setLinkLabel4(String linkLabel4) {
        this.linkLabel4 = linkLabel4;
    }

    public void setLinkOrder(String linkOrder) {
        this.linkOrder = linkOrder;
    }

    public void setLinkDescription(String linkDescription) {
        this.linkDescription = linkDescription;
    }

    public void setLinkDataContent(String linkDataContent) {
        this.linkDataContent = linkDataContent;
    }

    public void setLinkPrimaryText(String linkPrimaryText) {
        this.linkPrimaryText = linkPrimaryText;
    }

    public void setLinkSecondaryText(String linkSecondaryText) {
        this.linkSecondaryText = linkSecondaryText;
    }

    public void setBadgeCount(String badgeCount) {
        this.badgeCount = badgeCount;
    }

    public void setFeatureToken(String featureToken) {
        this.featureToken = featureToken;
    }

    public void setTitleBarButtonLabel(String titleBarButtonLabel) {
        this.titleBarButtonLabel = titleBarButtonLabel;
    }

    public void setTitleBarText(String titleBarText) {
        this.titleBarText = titleBarText;
    }

    public void setShowTitleBar(boolean showTitleBar) {
        this.showTitleBar = showTitleBar;
    }

    public void setIconBrandable(boolean iconBrandable) {
        this.iconBrandable = iconBrandable;
    }

    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }

    public void setPostParams(byte[] postParams) {
        this.postParams = postParams;
    }

    public void setPreAction(DynamicLinkAction preAction) {
        this.preAction = preAction;
    }

    public void setPostAction(DynamicLinkAction postAction) {
        this.postAction = postAction;
    }
}
