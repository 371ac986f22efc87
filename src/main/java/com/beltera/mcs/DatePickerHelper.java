/*
 * Builds a themed DatePickerDialog that opens on either a start date or an end date, with a custom
 * title and hyperlink-coloured buttons. createDatePicker chooses the initial date and the earliest
 * selectable date from its flags, then calls applyTitle to install the title view. It also
 * attaches a show listener that recolours both buttons. The context must be an Activity, because
 * applyTitle casts it to get a layout inflater.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.utils.DatePickerFactory$Exception;

import java.util.Calendar;

public class DatePickerHelper {

    /**
     * Returns the configured dialog, or null when DatePickerFactory$Exception is caught, so
     * callers must handle null. usingStartDate decides whether startCalendar or endCalendar
     * supplies the year, month and day the picker opens on.
     */
    public static DatePickerDialog createDatePicker(
            Context context,
            DatePickerDialog.OnDateSetListener listener,
            String title,
            boolean usingStartDate,
            Calendar startCalendar,
            Calendar endCalendar,
            boolean showPastDates
    ) {
        try {
            DatePickerDialog datePickerDialog;
            int theme = R.style.DatePickerDialogSDK;

            if (usingStartDate) {
                datePickerDialog = new DatePickerDialog(
                        context,
                        theme,
                        listener,
                        startCalendar.get(Calendar.YEAR),
                        startCalendar.get(Calendar.MONTH),
                        startCalendar.get(Calendar.DAY_OF_MONTH)
                );
                applyTitle(datePickerDialog, context, title);

                // When showPastDates is true, the minimum is the current moment, so every earlier
                // day is disabled in the picker.
                if (showPastDates) {
                    datePickerDialog.getDatePicker().setMinDate(
                            java.util.Calendar.getInstance().getTimeInMillis()
                    );
                } else {
                    // Taking the smaller value keeps a past start date selectable. For example, a
                    // start date three days ago gives a minimum three days back, while a start
                    // date next week gives a minimum of now.
                    datePickerDialog.getDatePicker().setMinDate(Math.min(
                            // start date
                            (Integer.parseInt("0") != 0 ? 0L : startCalendar.getTimeInMillis()),
                            // current date
                            java.util.Calendar.getInstance().getTimeInMillis()
                    ));
                }
            } else {
                datePickerDialog = new DatePickerDialog(
                        context,
                        theme,
                        listener,
                        endCalendar.get(Calendar.YEAR),
                        endCalendar.get(Calendar.MONTH),
                        endCalendar.get(Calendar.DAY_OF_MONTH)
                );
                if (Integer.parseInt("0") == 0) {
                    applyTitle(datePickerDialog, context, title);
                }
                // The minimum becomes the start date only when its milliseconds differ from the
                // current instant, so the end date cannot be picked earlier than the start date in
                // that case.
                if (startCalendar.getTimeInMillis() != java.util.Calendar.getInstance().getTimeInMillis()) {
                    datePickerDialog.getDatePicker().setMinDate(startCalendar.getTimeInMillis());
                }
            }
            final DatePickerDialog datePickerDialog2 = datePickerDialog;
            // AlertDialog buttons are only available once the dialog is shown, so the colours are
            // applied in the show listener rather than right after construction.
            datePickerDialog.setOnShowListener(dialog -> {
                android.widget.Button negativeButton = datePickerDialog2.getButton(DatePickerDialog.BUTTON_NEGATIVE);
                int color = 0;
                if (Integer.parseInt("0") != 0) {
                    color = 1;
                } else {
                    color = ContextCompat.getColor(context, R.color.color_hyperlinks_text);
                }
                negativeButton.setTextColor(color);
                android.widget.Button positiveButton = datePickerDialog2.getButton(DatePickerDialog.BUTTON_POSITIVE);
                positiveButton.setTextColor(ContextCompat.getColor(context, R.color.color_hyperlinks_text));
            });

            return datePickerDialog;
        } catch (DatePickerFactory$Exception e) {
            // Intentionally empty
        }

        return null;
    }

    /**
     * Inflates the title layout with no parent, colours its background, writes the title into its
     * text view and installs it as the dialog's custom title. Passing a context that is not an
     * Activity makes the cast throw ClassCastException.
     */
    private static void applyTitle(DatePickerDialog toDatePickerDialog, Context context, String title) {
        // inflate the title layout
        android.view.LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View titleView = null;
        // set the title
        TextView titleTextView = null;
        if (Integer.parseInt("0") != 0) {
        } else {
            titleView = inflater.inflate(R.layout.item_datepicker_title, null);
            titleView.setBackgroundColor(context.getColor(R.color.CalendarColorSDK));
        }
        if (Integer.parseInt("0") != 0) {
        } else {
            titleTextView = titleView.findViewById(R.id.datepicker_title);
            titleTextView.setText(title);
        }
        toDatePickerDialog.setCustomTitle(titleView);
    }
}
