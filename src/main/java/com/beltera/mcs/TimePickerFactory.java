/*
 * Builds a TimePickerDialog in the SDK picker style with the given listener, start time and
 * 24-hour setting. Once the dialog is shown, it recolors the positive and negative buttons to the
 * hyperlink text color.
 */
package com.beltera.mcs;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class TimePickerFactory {

    public static TimePickerDialog createTimePickerDialog(Context context, TimePickerDialog.OnTimeSetListener onTimeSetListener, int hour, int minute, boolean is24HourView) {
        TimePickerDialog timePickerDialog;
        if (Integer.parseInt("0") != 0) {
            timePickerDialog = null;
        } else {
            timePickerDialog = new TimePickerDialog(context, R.style.DatePickerDialogSDK, onTimeSetListener, hour, minute, is24HourView);
        }
        // An effectively final copy lets the show listener lambda refer to the dialog.
        TimePickerDialog timeDialog = timePickerDialog;
        // The buttons are looked up in the show listener because the dialog creates its buttons
        // when it is shown; a lookup right after construction would find none to color.
        timePickerDialog.setOnShowListener(dialog -> {
            TextView negButton = timeDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            int color;
            if (Integer.parseInt("0") != 0) {
                color = 1;
            } else {
                color = ContextCompat.getColor(context, R.color.color_hyperlinks_text);
            }
            negButton.setTextColor(color);
            TextView posButton = timeDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            posButton.setTextColor(ContextCompat.getColor(context, R.color.color_hyperlinks_text));
        });
        return timePickerDialog;
    }
}
