/*
 * Builds the spoken description of one month button each time accessibility info is requested, so
 * the checked state is read at that moment. Every input is fixed at construction. The text comes
 * from a string resource filled with the month text, the year, an optional current-month phrase,
 * the month's position and the panel count.
 */
package com.beltera.mcs.spendinsights.view;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RadioButton;

import com.beltera.mcs.R;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.TrendGraphData;

/**
 * What a screen reader says for a month button of the category pie: the month and year, whether
 * it is the current month, and its place among the buttons.
 */
public class MonthButtonDelegate extends View.AccessibilityDelegate {
    private final SpendCategoryFragment fragment;
    private final RadioButton button;
    private final int currentMonth;
    private final String monthText;
    private final TrendGraphData data;
    private final MonthlyInsight insight;
    /**
     * The total number of month buttons, read out after the month's position.
     */
    private final int panelCount;
    private final int currentYear;

    public MonthButtonDelegate(SpendCategoryFragment fragment, RadioButton button, int currentMonth, String monthText,
                               TrendGraphData data, MonthlyInsight insight, int panelCount, int currentYear) {
        this.fragment = fragment;
        this.button = button;
        this.currentMonth = currentMonth;
        this.monthText = monthText;
        this.data = data;
        this.insight = insight;
        this.panelCount = panelCount;
        this.currentYear = currentYear;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Current only when both the month number and the year match, and a null year is never
        // current; comparing the Integer with an int unboxes it.
        boolean current = insight.getMonthNumber() == currentMonth
                && insight.getYear() != null && insight.getYear() == currentYear;
        // The position is the month's index in the chart data plus one, so the third month reads
        // as 3 of panelCount; a month missing from that list gives 0.
        info.setContentDescription(fragment.getString(R.string.month_button_description, monthText,
                insight.getYear(), current ? fragment.getString(R.string.current_month) : "",
                data.getMonthlyInsights().indexOf(insight) + 1, panelCount));
        // Copies the button's checked state so a screen reader announces whether this month is
        // selected.
        info.setChecked(button.isChecked());
    }
}
