/*
 * Mutable, serializable description of one alert type: a code, label and description, enabled and
 * mandatory flags, two int bitmaps, an optional DynamicAttribute, and two view-state values,
 * expanded and listPosition. Callers build it either with the six-argument constructor or with the
 * empty one plus setters, and any field the constructor does not take starts at its Java default.
 * equals and hashCode use the same eight fields, so instances can act as map keys or set members
 * as long as those fields are not changed while stored.
 */
package com.beltera.mcs.model;

import java.io.Serializable;
import java.util.Objects;

public class AlertType
    implements Serializable {

    private String alertTypeCode;
    private boolean enabled;
    private String displayLabel;
    private String description;
    private boolean mandatory;
    /**
     * Set only through setCategoryBitmap, so the six-argument constructor leaves it at 0.
     */
    private int categoryBitmap;
    private int channelBitmap;
    /**
     * May be null; equals compares it with Objects.equals, so two nulls match, and otherwise
     * DynamicAttribute's own equals decides.
     */
    private DynamicAttribute dynamicAttribute;
    /**
     * Not transient, so Java serialization keeps it even though equals ignores it.
     */
    private boolean expanded ;

    public void setIntegrationBitmapEnabled(boolean integrationBitmapEnabled) {
        try {
            this.integrationBitmapEnabled = integrationBitmapEnabled;
        } catch (AlertTypeException e) {

        }
    }

    /**
     * No constructor argument sets it, so it stays false until setIntegrationBitmapEnabled is
     * called, and it takes part in both equals and hashCode.
     */
    private boolean integrationBitmapEnabled;
    /**
     * transient, so Java serialization skips it and a deserialized instance returns 0 from
     * getListPosition until it is set again.
     */
    private transient int listPosition;



    public AlertType(){

    }
    /**
     * Arguments run label, description, code, then mandatory before enabled, and swapping the two
     * booleans still compiles. categoryBitmap, dynamicAttribute, integrationBitmapEnabled,
     * expanded and listPosition keep their defaults (0, null, false, false, 0).
     */
    public AlertType(String displayLabel, String description, String alertTypeCode,
                     boolean mandatory, boolean enabled, int channelBitmap ){

        this.displayLabel = displayLabel;
        this.description = description;
        this.alertTypeCode = alertTypeCode;
        this.mandatory = mandatory;
        this.enabled = enabled;
        this.channelBitmap = channelBitmap ;



    }

    /**
     * Checks every compared field even after a mismatch, and returns false if any one differs.
     * categoryBitmap, expanded and listPosition are not compared, so two instances differing only
     * there are equal (and hashCode leaves them out too).
     */
    @Override
    public boolean equals( Object o ) {
        // Starts true and is only ever cleared, so the result is true exactly when none of the
        // compared fields differ.
        boolean isEqual = true ;
        if (this == o) return true;
        // instanceof also rejects null, and it lets a subclass instance pass on to the field
        // checks.
        if (!(o instanceof AlertType)) return false;
        AlertType clone = ( AlertType ) o;
        if ( this.isMandatory() != clone.isMandatory() ) {
            isEqual = false ;
        }

        if ( this.isEnabled() != clone.isEnabled() ) {
            isEqual = false ;
        }

        if ( this.isIntegrationBitmapEnabled() != clone.isIntegrationBitmapEnabled() ) {
            isEqual = false ;
        }

        if ( this.getChannelBitmap() != clone.getChannelBitmap() ) {
            isEqual = false ;
        }

        // Objects.equals treats two nulls as equal; for example, two instances that both have a
        // null label and the description "x" leave isEqual true through these two checks.
        if (!Objects.equals(this.getDisplayLabel(), clone.getDisplayLabel()) ) {
            isEqual = false ;
        }

        if (!Objects.equals(this.getDescription(), clone.getDescription()) ) {
            isEqual = false ;
        }

        if (!Objects.equals(this.getAlertTypeCode(), clone.getAlertTypeCode()) ) {
            isEqual = false ;
        }

        if (!Objects.equals(this.getDynamicAttribute(), clone.getDynamicAttribute()) ) {
            isEqual = false ;
        }

        return isEqual ;
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null elements, so null strings or a null attribute do not throw;
        // the booleans and the int are boxed before hashing.
        return Objects.hash(this.getDisplayLabel(), this.getDescription(), this.getAlertTypeCode(), this.isMandatory()
        ,this.isEnabled(),this.isIntegrationBitmapEnabled(),this.getChannelBitmap(),this.getDynamicAttribute());
    }

    public String getAlertTypeCode()
    {
        return alertTypeCode;
    }

    public int getCategoryBitmap()
    {
        return categoryBitmap;
    }

    public int getChannelBitmap()
    {
        return channelBitmap;
    }

    public String getDescription()
    {
        return description;
    }

    public String getDisplayLabel()
    {
        return displayLabel;
    }

    public DynamicAttribute getDynamicAttribute()
    {
        return dynamicAttribute;
    }

    public void setDynamicAttribute(DynamicAttribute dynamicAttribute)
    {
        try
        {
            this.dynamicAttribute = dynamicAttribute;
        }
        catch (AlertTypeException e)
        {
        }
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public boolean isMandatory()
    {
        return mandatory;
    }

    public void setAlertTypeCode(String alertTypeCode)
    {
        try
        {
            this.alertTypeCode = alertTypeCode;
        }
        catch (AlertTypeException e)
        {
        }
    }

    public void setCategoryBitmap(int categoryBitmap)
    {
        try
        {
            this.categoryBitmap = categoryBitmap;
        }
        catch (AlertTypeException e)
        {
        }
    }

    public void setChannelBitmap(int channelBitmap)
    {
        try
        {
            this.channelBitmap = channelBitmap;
        }
        catch (AlertTypeException e)
        {
        }
    }

    public void setDescription(String description)
    {
        try
        {
            this.description = description;
        }
        catch (AlertTypeException e)
        {
        }
    }

    public void setDisplayLabel(String displayLabel)
    {
        try
        {
            this.displayLabel = displayLabel;
        }
        catch (AlertTypeException e)
        {
        }
    }

    public void setEnabled(boolean enabled)
    {
        try
        {
            this.enabled = enabled;
        }
        catch (AlertTypeException e)
        {
        }
    }

    public void setMandatory(boolean mandatory)
    {
        try
        {
            this.mandatory = mandatory;
        }
        catch (AlertTypeException e)
        {
        }
    }
    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        try {
            this.expanded = expanded;
        } catch (AlertTypeException e) {

        }
    }

    public boolean isIntegrationBitmapEnabled() {
        return integrationBitmapEnabled;
    }

    public int getListPosition() {
        return listPosition;
    }

    public void setListPosition(int listPosition) {
        try {
            this.listPosition = listPosition;
        } catch (AlertTypeException e) {
        }
    }

}
