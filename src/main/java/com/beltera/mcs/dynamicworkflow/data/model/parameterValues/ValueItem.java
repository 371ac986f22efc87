/*
 * Plain bean for one possible value of a workflow parameter, read by the list creators. The option
 * list creator checks userInputAllowed to choose its widget and shows displayLabel as the row
 * text. The fraud list creator copies key, displayLabel, subTitle, value, symbol, selectable and
 * selected into an alert record. Boolean fields default to false and object fields to null when
 * nothing sets them.
 */
package com.beltera.mcs.dynamicworkflow.data.model.parameterValues;

import java.io.Serializable;

/**
 * One of the values a workflow parameter may take: a list row, option or account.
 */
public class ValueItem implements Serializable {
    /**
     * Copied into the fraud alert record's user id field.
     */
    private String key;
    /**
     * Row text in the option list, and the zip code field of a fraud alert record.
     */
    private String displayLabel;
    /**
     * A boxed Integer, so it stays null when no order is given.
     */
    private Integer displayOrder;
    /**
     * Becomes the fraud alert record's title.
     */
    private String subTitle;
    /**
     * Becomes the fraud alert record's error message field.
     */
    private String value;
    /**
     * A single value with this flag set makes the option list creator build the user input list
     * for the whole list.
     */
    private boolean userInputAllowed;
    private boolean displayValue;
    /**
     * Gives the fraud alert row's checked state through the record's active flag.
     */
    private boolean selected;
    private String inputType;
    private String minValue;
    /**
     * Becomes the fraud alert record's state field.
     */
    private String symbol;
    private String strField1;
    private String strField2;
    private String strField3;
    private String strField4;
    private String strField5;
    private String strField6;
    private String strField7;
    private String strField8;
    private String regex;
    /**
     * Gives the fraud alert record's enabled flag, so a row whose value is not selectable gets no
     * usable checkbox.
     */
    private boolean selectable;
    private String optionalValue;
    private String inputError;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public void setDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isUserInputAllowed() {
        return userInputAllowed;
    }

    public void setUserInputAllowed(boolean userInputAllowed) {
        this.userInputAllowed = userInputAllowed;
    }

    public boolean isDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(boolean displayValue) {
        this.displayValue = displayValue;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getStrField1() {
        return strField1;
    }

    public void setStrField1(String strField1) {
        this.strField1 = strField1;
    }

    public String getStrField2() {
        return strField2;
    }

    public void setStrField2(String strField2) {
        this.strField2 = strField2;
    }

    public String getStrField3() {
        return strField3;
    }

    public void setStrField3(String strField3) {
        this.strField3 = strField3;
    }

    public String getStrField4() {
        return strField4;
    }

    public void setStrField4(String strField4) {
        this.strField4 = strField4;
    }

    public String getStrField5() {
        return strField5;
    }

    public void setStrField5(String strField5) {
        this.strField5 = strField5;
    }

    public String getStrField6() {
        return strField6;
    }

    public void setStrField6(String strField6) {
        this.strField6 = strField6;
    }

    public String getStrField7() {
        return strField7;
    }

    public void setStrField7(String strField7) {
        this.strField7 = strField7;
    }

    public String getStrField8() {
        return strField8;
    }

    public void setStrField8(String strField8) {
        this.strField8 = strField8;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public String getOptionalValue() {
        return optionalValue;
    }

    public void setOptionalValue(String optionalValue) {
        this.optionalValue = optionalValue;
    }

    public String getInputError() {
        return inputError;
    }

    public void setInputError(String inputError) {
        this.inputError = inputError;
    }
}
