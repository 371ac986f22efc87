/*
 * Builds a monthly spending bar chart from a TrendGraphData model and tracks which month is
 * selected. The caller chains setters (chart, data, colors, currency, listener, animation), then
 * calls applyChartStyle, configureXAxis and configureYAxis, and finally build. The style and axis
 * methods and build all read the chart, and build and the axis label formatter also read the graph
 * data, so both must be set first. The selected bar and its label live in static fields on
 * LineChartRenderer. build, taps and label lookups all write those fields, and taps also report
 * the chosen MonthlyInsight to the RefreshListener.
 */
package com.beltera.mcs;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ondot.graph.myspend.animation.Easing;
import com.ondot.graph.myspend.charts.BarChart;
import com.ondot.graph.myspend.components.ComponentBase;
import com.ondot.graph.myspend.components.XAxis;
import com.ondot.graph.myspend.components.YAxis;
import com.ondot.graph.myspend.data.BarData;
import com.ondot.graph.myspend.data.BarDataSet;
import com.ondot.graph.myspend.data.BarEntry;
import com.ondot.graph.myspend.data.Entry;
import com.ondot.graph.myspend.formatter.DefaultYValueFormatter;
import com.ondot.graph.myspend.formatter.TrendGraphYAxisFormatter;
import com.ondot.graph.myspend.formatter.ValueFormatter;
import com.ondot.graph.myspend.highlight.Highlight;
import com.ondot.graph.myspend.interfaces.datasets.IBarDataSet;
import com.ondot.graph.myspend.listener.OnChartValueSelectedListener;
import com.ondot.graph.myspend.model.GradientColor;
import com.ondot.graph.myspend.renderer.LineChartRenderer;
import com.ondot.graph.myspend.utils.Utils;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.TrendGraphData;
import com.beltera.mcs.spendinsights.utils.TrendMySpendGraphBuilder$NullPointerException;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own tap listener: applyChartStyle registers this instance with the chart, so
 * onValueSelected receives every highlighted bar.
 */
public class MonthlySpendChartBuilder implements OnChartValueSelectedListener {

    private Context context;
    private TrendGraphData graphData;
    private BarChart chart;
    /**
     * The color fields are boxed so that null means "not set". build applies an x-axis color only
     * when its field is non-null, and uses a solid app text color when either gradient end is
     * null.
     */
    private Integer gradientStartColor;
    private Integer gradientEndColor;
    private Integer negativeGradientStartColor;
    private Integer negativeGradientEndColor;
    /**
     * X of the last bar selected by tap or by label. It starts at -1, so the first tap on any bar,
     * including x 0, is never ignored as a repeat.
     */
    private float lastSelectedX = -1;
    private String currencyCode;
    private RefreshListener listener;
    private boolean animated;
    private Integer activeBgColor;
    private Integer activeTextColor;
    private Integer inactiveBgColor;
    private Integer inactiveTextColor;
    private Integer textColor;

    public MonthlySpendChartBuilder(Context context) {
        this.context = context;
    }

    /**
     * Each setter stores one value and returns this, so calls can be chained before build.
     */
    public MonthlySpendChartBuilder setActiveTextColor2(int activeTextColor) {
        try {
            this.activeTextColor = activeTextColor;
        } catch (TrendMySpendGraphBuilder$NullPointerException ex) {
            return null;
        }
        return this;
    }

    public MonthlySpendChartBuilder setCurrencyCode(String currencyCode) {
        try {
            this.currencyCode = currencyCode;
        } catch (TrendMySpendGraphBuilder$NullPointerException ex) {
            return null;
        }
        return this;
    }

    public MonthlySpendChartBuilder setInactiveTextColor2(int inactiveTextColor) {
        try {
            this.inactiveTextColor = inactiveTextColor;
        } catch (TrendMySpendGraphBuilder$NullPointerException ex) {
            return null;
        }
        return this;
    }

    public MonthlySpendChartBuilder setTextColor2(int textColor) {
        try {
            this.textColor = textColor;
        } catch (TrendMySpendGraphBuilder$NullPointerException ex) {
            return null;
        }
        return this;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Selection state is only written for a real entry. A null entry leaves the current
        // selection as it is.
        if (e != null) {
            // Tapping the bar that is already selected returns early, so the listener is not
            // called twice for the same month.
            if (e.getX() == lastSelectedX)
                return;

            // The label comes from the x-axis formatter that configureXAxis installs, so it
            // matches the text under the bar.
            LineChartRenderer.setSelectedXValue(this.chart.getXAxis().getValueFormatter().getFormattedValue(e.getX()));
            LineChartRenderer.setSelectedEntry(e);
            // The listener must be set before a tap arrives. The cast holds because build stores
            // each bar's MonthlyInsight as its entry data.
            listener.onMonthlyInsightSelected(true, (MonthlyInsight) e.getData());

            lastSelectedX = e.getX();
            // Makes the chart recompute and redraw, so the new selection shows.
            chart.notifyDataSetChanged();
        }
    }

    public MonthlySpendChartBuilder setGraphData(TrendGraphData graphData) {
        try {
            this.graphData = graphData;
        } catch (TrendMySpendGraphBuilder$NullPointerException ex) {
            return null;
        }
        return this;
    }

    public MonthlySpendChartBuilder setInactiveBgColor(int inactiveBgColor) {
        try {
            this.inactiveBgColor = inactiveBgColor;
        } catch (TrendMySpendGraphBuilder$NullPointerException ex) {
            return null;
        }
        return this;
    }

    /**
     * Sets a fixed scale from 0 up to the largest total spend. It does not re-enable the left axis
     * that applyChartStyle turns off.
     */
    public MonthlySpendChartBuilder configureYAxis() {
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMaximum(graphData.getHighestTotalSpend());
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setSpaceMin(0.5f);
        leftAxis.setTextColor(Color.GRAY);
        // The true flag forces exactly five evenly spaced labels across 0 to the maximum.
        leftAxis.setLabelCount(5, true);
        leftAxis.setValueFormatter(new TrendGraphYAxisFormatter(OnDotAppUtils.getCurrencySymbol("")));
        return this;
    }

    public MonthlySpendChartBuilder setChart(BarChart chart) {
        try {
            // The software layer is set on the view as soon as it is given, before any styling or
            // data is applied.
            chart.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            this.chart = chart;
        } catch (TrendMySpendGraphBuilder$NullPointerException ex) {
            return null;
        }
        return this;
    }

    public MonthlySpendChartBuilder setNegativeGradientColors(int startColor, int endColor) {
        negativeGradientStartColor = startColor;
        negativeGradientEndColor = endColor;

        return this;
    }

    public MonthlySpendChartBuilder configureXAxis() {

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextSize(14f);
        xAxis.setTextColor(Color.GRAY);
        // A granularity of 1 keeps labels on whole bar indices, one per month.
        xAxis.setGranularity(1f);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Reads graphData each time a label is drawn, so labels follow whatever data is
                // set when the chart draws.
                List<String> xAxisLabelValues = graphData.getXAxisLabelValues();
                // The modulo wraps the index into the label list. For example, with 6 labels a
                // value of 7 gives label 1.
                return xAxisLabelValues.get((int) value % xAxisLabelValues.size());
            }
        });
        return this;
    }

    public MonthlySpendChartBuilder setListener(RefreshListener listener) {
        try {
            this.listener = listener;
        } catch (TrendMySpendGraphBuilder$NullPointerException ex) {
            return null;
        }
        return this;
    }

    public MonthlySpendChartBuilder applyChartStyle() {
        // Registers this builder so bar taps reach onValueSelected.
        chart.setOnChartValueSelectedListener(this);

        chart.setBackgroundColor(ContextCompat.getColor(context, R.color.color_app_background));
        chart.setTouchEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        YAxis leftAxis = chart.getAxisLeft();
        // Both y axes are hidden, so only the bars and month labels show.
        leftAxis.setEnabled(false);
        chart.getXAxis().setEnabled(true);

        // A tap selects a bar, but dragging across bars does not change the selection.
        chart.setHighlightPerTapEnabled(true);
        chart.setHighlightPerDragEnabled(false);


        ComponentBase l = chart.getLegend();
        l.setEnabled(false);

        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);

        // The bar corner radius is given as 10dp and converted to pixels for the current screen
        // density.
        chart.setBarRadius((int) Utils.convertDpToPixel(10f));
        chart.setSelectedBarTextColor(ContextCompat.getColor(context, R.color.color_app_text),
                ContextCompat.getColor(context, R.color.transaction_detail_positive_amount_color));

        ComponentBase description = chart.getDescription();
        description.setEnabled(false);

        // Limits how many value labels the chart will draw to 12.
        chart.setMaxVisibleValueCount(12);

        chart.setScaleEnabled(false);

        chart.setDrawGridBackground(false);

        return this;
    }

    public MonthlySpendChartBuilder setActiveBgColor(int activeBgColor) {
        try {
            this.activeBgColor = activeBgColor;
        } catch (TrendMySpendGraphBuilder$NullPointerException ex) {
            return null;
        }
        return this;
    }

    public MonthlySpendChartBuilder setGradientColors(int startColor, int endColor) {
        gradientStartColor = startColor;
        gradientEndColor = endColor;

        return this;
    }

    /**
     * Turns each y value into a bar at x equal to its index, carrying the matching MonthlyInsight.
     * monthlyInsights and the x-axis labels must have at least as many items as there are y
     * values.
     */
    public MonthlySpendChartBuilder build() {
        ArrayList<BarEntry> values = new ArrayList<>();
        List<MonthlyInsight> monthlyInsights = graphData.getMonthlyInsights();
        for (int i = 0; i < graphData.getYAxisGraphValues().size(); i++) {
            BarEntry barEntry = new BarEntry(
                    i,
                    graphData.getYAxisGraphValues().get(i),
                    monthlyInsights.get(i),
                    monthlyInsights.get(i).isFutureMonth(),
                    false,
                    new GradientColor(gradientStartColor, gradientEndColor));

            // negative values are drawn as positive bars with the negative gradient
            if (graphData.getYAxisGraphValues().get(i) < 0) {
                // A value of -250 becomes a bar of height 250, flagged true and colored with the
                // negative gradient. The negative gradient colors should be set first.
                barEntry = new BarEntry(
                        i,
                        graphData.getYAxisGraphValues().get(i) * -1,
                        monthlyInsights.get(i),
                        monthlyInsights.get(i).isFutureMonth(),
                        true,
                        new GradientColor(negativeGradientStartColor, negativeGradientEndColor));
            }

            values.add(barEntry);
            // preselect the last entry, or the one before it when there are fewer than six
            if (i == graphData.getYAxisGraphValues().size() - 1 && graphData.getYAxisGraphValues().size() >= 6) {
                // With six or more values, the newest bar and its label start out selected.
                LineChartRenderer.setSelectedEntry(barEntry);
                LineChartRenderer.setSelectedXValue(graphData.getXAxisLabelValues().get(i));
            } else if (i == graphData.getYAxisGraphValues().size() - 1 && graphData.getYAxisGraphValues().size() < 6) {
                if (values.size() > i-1)
                    LineChartRenderer.setSelectedEntry(values.get(Math.max(i - 1, 0)));
                // With 4 values the bar and label at index 2 are preselected; a single value is itself.
                LineChartRenderer.setSelectedXValue(graphData.getXAxisLabelValues().get(Math.max(i - 1, 0)));
            }
        }

        BarDataSet barDataSet1 = new BarDataSet(values, "");
        barDataSet1.setDrawIcons(false);
        barDataSet1.setDrawValues(false);
        // A transparent, zero-alpha highlight stops the library from tinting the tapped bar.
        barDataSet1.setHighLightColor(Color.TRANSPARENT);
        barDataSet1.setHighLightAlpha(0);
        // Formats values with two decimals in the currency given to setCurrencyCode.
        barDataSet1.setValueFormatter(new DefaultYValueFormatter(2, currencyCode, OnDotAppUtils.getCurrencySymbol(currencyCode)));
        barDataSet1.setValueTextSize(12f);

        // When both gradient colors are set, the data set gets that single gradient. Otherwise it
        // falls back to one solid color.
        if (gradientStartColor != null && gradientEndColor != null) {
            List<GradientColor> gradientColors = new ArrayList<>();
            gradientColors.add(new GradientColor(gradientStartColor, gradientEndColor));
            barDataSet1.setGradientColors(gradientColors);
        } else {
            barDataSet1.setColor(ContextCompat.getColor(context, R.color.color_app_text));
        }

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(14f);
        data.setBarWidth(0.62f);
        data.setDrawValues(true);

        // Each x-axis label color is applied only if its setter was called.
        if (activeBgColor != null)
            chart.getXAxis().setActiveBGColor(activeBgColor);
        if (activeTextColor != null)
            chart.getXAxis().setActiveTextColor(activeTextColor);
        if (inactiveBgColor != null)
            chart.getXAxis().setInactiveBGColor(inactiveBgColor);
        if (inactiveTextColor != null)
            chart.getXAxis().setInactiveTextColor(inactiveTextColor);
        if (textColor != null)
            chart.getXAxis().setTextColor(textColor);

        chart.setData(data);

        // Setting the maximum and minimum visible range to the same value pins the window width
        // and blocks zooming. It is 6.15 units when there are more than six months and exactly 6
        // otherwise.
        if (graphData.getMonthlyInsights().size() > 6) {
            chart.setVisibleXRangeMaximum(6.15f);
            chart.setVisibleXRangeMinimum(6.15f);
        } else {
            chart.setVisibleXRangeMaximum(6f);
            chart.setVisibleXRangeMinimum(6f);
        }
        // Scrolls to the right end. For example, with 12 labels it moves to x 12, so the latest
        // months are in view.
        chart.moveViewToX(graphData.getXAxisLabelValues().size());
        // The rise animation runs for 1000 ms only when setAnimated(true) was called.
        if (animated)
            chart.animateY(1000, Easing.EaseInOutCubic);
        // Forces a redraw with the new data and the preselected bar.
        chart.invalidate();

        return this;
    }

    @Override
    public void onNothingSelected() {

    }

    public void selectEntryByLabel(String label) {
        // Labels shorter than three characters or null are ignored. The substring spans the whole
        // label, so matching is exact.
        if (label != null && label.length() >= 3) {
            int entryIndex = graphData.getXAxisLabelValues().indexOf(label.substring(0, label.length()));
            if (entryIndex > -1) {
                // Looking up by label position works because build creates bars in the same order
                // as the labels. build must have run first so the chart has data.
                IBarDataSet dataSet = chart.getData().getDataSets().get(0);
                LineChartRenderer.setSelectedEntry(dataSet.getEntryForIndex(entryIndex));
                LineChartRenderer.setSelectedXValue(label.substring(0, label.length()));
                chart.invalidate();
                // Recording the x makes a later tap on the same bar count as a repeat. Unlike a
                // tap, this path does not notify the listener.
                lastSelectedX = LineChartRenderer.getSelectedEntry().getX();
            }
        }
    }

    /**
     * Uses the same exact label lookup as selectEntryByLabel. It returns null for null, short or
     * unknown labels without touching the selection.
     */
    public MonthlyInsight getInsightForLabel(String label) {
        if (label != null && label.length() >= 3) {
            int entryIndex = graphData.getXAxisLabelValues().indexOf(label.substring(0, label.length()));
            if (entryIndex > -1) {
                IBarDataSet dataSet = chart.getData().getDataSets().get(0);
                return (MonthlyInsight) ((BarEntry)dataSet.getEntryForIndex(entryIndex)).getData();
            }
        }

        return null;
    }

    /**
     * The flag is read only in build, so it must be set before build runs.
     */
    public MonthlySpendChartBuilder setAnimated(boolean animated) {
        try {
            this.animated = animated;
        } catch (TrendMySpendGraphBuilder$NullPointerException ex) {
            return null;
        }
        return this;
    }

}
