/*
 * Base ArrayAdapter for string dropdowns whose subclasses supply the item count and text through
 * getItemCount and getItemText, instead of the adapter's own list. Both the closed view and each
 * dropdown row are inflated fresh from app_dropdown_text on every call, without reusing the
 * recycled view.
 */
package com.beltera.mcs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.beltera.mcs.adapters.BaseSpinnerAdapter$IOException;

/**
 * Adapter for basic dropdown
 */

public abstract class DropdownTextAdapter extends ArrayAdapter<String>
{
    private LayoutInflater inflater;

    public abstract int getItemCount();
    public abstract String getItemText(int position);

    public DropdownTextAdapter(Context context, LayoutInflater inflater, int resource)
    {
        super(context, resource);

        this.inflater = inflater;
    }

    @Override
    public int getCount()
    {
        // The count comes from the subclass, so items added through ArrayAdapter's add methods are
        // not counted.
        return getItemCount();
    }

    @Override
    public View getDropDownView(int index, View view, ViewGroup parent)
    {
        View layoutView;
        TextView textView;

        layoutView = this.inflater.inflate(R.layout.app_dropdown_text, parent, false);
        textView = layoutView.findViewById(R.id.text1);
        textView.setText(getItemText(index));

        return layoutView;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent)
    {
        try
        {
            View layoutView;
            TextView textView;

            layoutView = this.inflater.inflate(R.layout.app_dropdown_text, parent, false);
            textView = layoutView.findViewById(R.id.text1);
            textView.setText(getItemText(index));

            // Returns the text1 view from the inflated layout; a BaseSpinnerAdapter$IOException
            // from the steps above yields null.
            return textView;
        }
        catch (BaseSpinnerAdapter$IOException e)
        {
            return null;
        }
    }
}
