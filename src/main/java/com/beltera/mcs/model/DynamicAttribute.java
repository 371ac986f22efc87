/*
 * Mutable model of one dynamic attribute with two kinds of mutators. Plain setters cover the
 * selected value, the value and the max value; chained with-methods cover the descriptive fields.
 */
package com.beltera.mcs.model;

public class DynamicAttribute {

    private String categoryCode;
    private int maxValue;
    private String selectedValue;
    private String type;
    /**
     * The value is untyped, so a reader must cast it to whatever type its writer stored.
     */
    private Object value;

    public String getCategoryCode() {
        return categoryCode;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public String getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    private int dynamicAttrId;
    private String description;
    private String groupId;
    /**
     * The boxed Integer and Boolean fields start as null while the int fields start at 0, so an
     * unset order or flag can be told apart from a set one.
     */
    private Integer listDisplayOrder;
    private Boolean nullable;
    private int detailDisplayOrder;
    private Boolean editable;
    private String displayLabel;

    /**
     * Each with-method assigns one field and returns this, so an attribute can be built in one
     * chain, e.g. new DynamicAttribute().withType(t).withDisplayLabel(l).
     */
    public DynamicAttribute withDynamicAttrId(int dynamicAttrId) {
        this.dynamicAttrId = dynamicAttrId;
        return this;
    }

    public DynamicAttribute withDescription(String description) {
        this.description = description;
        return this;
    }

    public DynamicAttribute withGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public DynamicAttribute withListDisplayOrder(Integer listDisplayOrder) {
        this.listDisplayOrder = listDisplayOrder;
        return this;
    }

    public DynamicAttribute withNullable(Boolean nullable) {
        this.nullable = nullable;
        return this;
    }

    public DynamicAttribute withCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
        return this;
    }

    public DynamicAttribute withType(String type) {
        this.type = type;
        return this;
    }

    public DynamicAttribute withDetailDisplayOrder(int detailDisplayOrder) {
        this.detailDisplayOrder = detailDisplayOrder;
        return this;
    }

    public DynamicAttribute withEditable(Boolean editable) {
        this.editable = editable;
        return this;
    }

    public DynamicAttribute withDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
        return this;
    }


    /**
     * maxValue has a plain void setter, not a with-method, so it can't take part in a chain.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }
}
