/*
 * Spinner adapter over String-to-Object map entries that shows each entry's value text. The keys
 * are not read here. getView builds the closed spinner from a custom layout. getDropDownView
 * builds each list row from the platform single-choice layout, styles its text and tints its check
 * mark. Both reuse a recycled convertView when one is passed. Both return null if the caught
 * exception type is thrown while building.
 */
package com.beltera.mcs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.beltera.mcs.multilingual.LanguageSpinnerAdapter$ArrayOutOfBoundsException;

import java.util.List;
import java.util.Map;

public class LanguageSpinnerAdapter extends ArrayAdapter<Map.Entry<String, Object>> {

    public LanguageSpinnerAdapter(Context context, int resource, List<Map.Entry<String, Object>> objects) {
        super(context, resource, objects);
    }

    /**
     * Inflates the platform single-choice row only when no view is recycled. The background colour
     * is set on every call, so new and reused rows look the same.
     */
    private View buildDropDownView(int position, View convertView, ViewGroup parent) {
        int length = 0;
        String decode0 = "0";
        Drawable checkMarkDrawable = null;
        if (convertView == null) {
            Context context = getContext();
            int layout;
            LayoutInflater from;
            if (Integer.parseInt("0") != 0) {
                layout = 1;
                from = null;
            } else {
                from = LayoutInflater.from(context);
                layout = android.R.layout.select_dialog_singlechoice;
            }
            convertView = from.inflate(layout, parent, false);
        }
        convertView.setBackgroundColor(getContext().getColor(R.color.spinner_color));
        int step;
        String decode1;
        View v;
        if (Integer.parseInt("0") != 0) {
            step = 4;
            decode1 = "0";
            v = null;
        } else {
            // text1 is the text view id inside select_dialog_singlechoice, which is a
            // CheckedTextView, so the cast below holds.
            v = convertView.findViewById(android.R.id.text1);
            decode1 = "16";
            step = 15;
        }
        CheckedTextView textView;
        if (step != 0) {
            textView = (CheckedTextView) v;
            // The text is the entry's value via toString. The key is not displayed.
            textView.setText(getItem(position).getValue().toString());
        } else {
            length = step + 6;
            textView = null;
            decode0 = decode1;
        }
        if (Integer.parseInt(decode0) != 0) {
            length += 12;
        } else {
            // The text style is applied on every call, so rows built earlier with another style
            // are overwritten when reused.
            TextViewCompat.setTextAppearance(textView, R.style.text_list_title);
            length += 9;
        }
        Context context;
        if (length != 0) {
            // The check mark comes from the CheckedTextView itself. Its tint uses the row's own
            // context to resolve the app icon colour.
            checkMarkDrawable = textView.getCheckMarkDrawable();
            context = textView.getContext();
        } else {
            context = null;
        }
        checkMarkDrawable.setTint(ContextCompat.getColor(context, R.color.color_app_icon_image));
        return convertView;
    }

    /**
     * Inflates custom_language_spinner for the collapsed spinner when nothing is recycled, then
     * fills language_text_View.
     */
    private View buildView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_language_spinner, parent, false);
        }
        View findViewById = convertView.findViewById(R.id.language_text_View);
        ArrayAdapter<Map.Entry<String, Object>> adapter;
        TextView textView;
        if (Integer.parseInt("0") != 0) {
            adapter = null;
            textView = null;
        } else {
            textView = (TextView) findViewById;
            adapter = this;
        }
        Map.Entry<String, Object> item = adapter.getItem(position);
        // A null entry leaves the text view untouched, so a recycled view keeps whatever text it
        // showed before.
        if (item != null) {
            textView.setText(item.getValue().toString());
        }
        return convertView;
    }

    /**
     * Delegates to buildDropDownView and turns the caught exception type into a null row.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        try {
            return buildDropDownView(position, convertView, parent);
        } catch (LanguageSpinnerAdapter$ArrayOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Delegates to buildView with the same null fallback as the drop-down path.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            return buildView(position, convertView, parent);
        } catch (LanguageSpinnerAdapter$ArrayOutOfBoundsException e) {
            return null;
        }
    }
}
