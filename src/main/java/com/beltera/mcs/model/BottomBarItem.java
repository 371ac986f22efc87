/*
 * Plain holder for one bottom bar entry: an int id, a label, a Drawable icon, an action string, an
 * arbitrary payload object and a content description. It is filled either by the six-argument
 * constructor or by setters after the empty constructor. It has no equals or hashCode, so two
 * items compare by identity.
 */
package com.beltera.mcs.model;

import android.graphics.drawable.Drawable;

public class BottomBarItem {

    /**
     * Fields are package-private, so other classes in this package can read and write them without
     * going through the getters or setters.
     */
    int id;
    String label;

    Drawable iconImage;
    String action;
    /**
     * Untyped payload, so callers of getObject must cast it and must know what was stored.
     */
    Object object;
    String contentDescription;

    public BottomBarItem(){

    }

    public BottomBarItem(int id, String label, Drawable iconImage, String action, Object object, String contentDescription){

        this.id = id;
        this.label = label;
        this.iconImage = iconImage;
        this.action = action;
        this.object = object;
        this.contentDescription = contentDescription;
    }


    public String getAction()
    {
        return action;
    }

    public String getContentDescription()
    {
        return contentDescription;
    }

    public Drawable getIconImage()
    {
        return iconImage;
    }

    public int getId()
    {
        return id;
    }

    public String getLabel()
    {
        return label;
    }

    public Object getObject()
    {
        return object;
    }

    public void setAction(String action)
    {
        try
        {
            this.action = action;
        }
        catch (BottomBarItemException e)
        {
        }
    }


    public void setContentDescription(String contentDescription)
    {
        try
        {
            this.contentDescription = contentDescription;
        }
        catch (BottomBarItemException e)
        {
        }
    }


    public void setIconImage(Drawable iconImage)
    {
        try
        {
            this.iconImage = iconImage;
        }
        catch (BottomBarItemException e)
        {
        }
    }


    public void setId(int id)
    {
        try
        {
            this.id = id;
        }
        catch (BottomBarItemException e)
        {
        }
    }


    public void setLabel(String label)
    {
        try
        {
            this.label = label;
        }
        catch (BottomBarItemException e)
        {
        }
    }


    public void setObject(Object object)
    {
        try
        {
            this.object = object;
        }
        catch (BottomBarItemException e)
        {
        }
    }

}
