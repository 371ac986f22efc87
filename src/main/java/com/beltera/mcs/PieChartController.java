/*
 * Turns a list of merchant-type spending insights into a donut pie chart and passes slice
 * selections on to a spend-insights listener. The caller hands over the chart, listeners and flags
 * through setters, then calls setupChart to configure the chart and refreshData to build and draw
 * the slices. setChart must come before both of those, and setInsights before refreshData, because
 * each one reads these fields directly. When no insight has positive spend, refreshData draws a
 * single grey placeholder slice instead of real data.
 */
package com.beltera.mcs;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ondot.graph.myspend.animation.Easing;
import com.ondot.graph.myspend.charts.PieChart;
import com.ondot.graph.myspend.data.Entry;
import com.ondot.graph.myspend.data.PieData;
import com.ondot.graph.myspend.data.PieDataSet;
import com.ondot.graph.myspend.data.PieEntry;
import com.ondot.graph.myspend.highlight.Highlight;
import com.ondot.graph.myspend.listener.OnChartValueSelectedListener;
import com.ondot.graph.myspend.listener.PieChartClick;
import com.ondot.graph.myspend.model.GradientColor;
import com.beltera.mcs.spendinsights.model.Insights;
import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.utils.CategoryGraphBuilder$ArrayOutOfBoundsException;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the chart's own value-selected listener; setupChart registers this instance on the
 * chart.
 */
public class PieChartController implements OnChartValueSelectedListener {
    private PieChart chart;
    private PieChartClick clickListener;
    private List<MerchantTypeInsight> insights;
    private SpendInsightsListener selectionListener;

    /**
     * Starts as true, but refreshData applies it only when real slices exist; the placeholder
     * chart always hides the triangle.
     */
    private boolean drawTriangle = true;
    private boolean animated;
    private final Context context;

    public PieChartController(Context context){
        this.context = context;
    }

    /**
     * The placeholder is one insight marked empty with a total spend of -1, so it carries no real
     * amount.
     */
    private List<MerchantTypeInsight> buildEmptyInsights() {
        List<MerchantTypeInsight> data = new ArrayList<>();

        MerchantTypeInsight insight = new MerchantTypeInsight();
        Insights insights = new Insights();
        insights.setEmptyValue(true);
        insights.setTotalSpend(-1.0F);
        insight.setInsights(insights);
        data.add(insight);

        return data;
    }

    /**
     * Returns a single light grey colour; refreshData uses it only when the empty-value flag is
     * set.
     */
    private ArrayList<Integer> getDefaultColors(){
        try{
            ArrayList<Integer> colors = new ArrayList<>();
            colors.add(ContextCompat.getColor(context, R.color.LighterGray));
            return colors;
        }catch (CategoryGraphBuilder$ArrayOutOfBoundsException e){
            return null;
        }
    }

    /**
     * A null list becomes an empty list, so refreshData's loop runs zero times and it falls
     * through to the placeholder slice.
     */
    public void setInsights(List<MerchantTypeInsight> insights) {
        if (null == insights) {
            insights = new ArrayList<>();
        }

        this.insights = insights;
    }

    /**
     * Reads clickListener at this point, so setClickListener has to be called before this method
     * for the inner-circle listener to reach the chart.
     */
    public void setupChart() {
        chart.setOnChartValueSelectedListener(this);

        chart.setUsePercentValues(false);
        chart.getDescription().setEnabled(false);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(ContextCompat.getColor(context, R.color.color_app_background));
        chart.setTransparentCircleColor(ContextCompat.getColor(context, R.color.color_app_background));

        chart.setTransparentCircleRadius(65f);
        chart.setHoleRadius(65f);

        chart.setRotationAngle(270);
        chart.setEnableGradient(true);

        // Disable legend
        chart.getLegend().setEnabled(false);

        // Enable highlighting on tap
        chart.setHighlightPerTapEnabled(true);

        // Disable touches outside the pie and on the hole
        chart.setOutSideTouchEnabled(false);
        chart.setEnableHoleTouch(false);
        chart.setInnerCircleClickListener(clickListener);
        chart.setHighlightPerTapEnabled(true);
    }

    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
        if (null != entry) {
            // Insight attached to the selected entry.
            MerchantTypeInsight dataEntry = (MerchantTypeInsight) entry.getData();

            // Notify of selection.
            if (null != selectionListener) {
                selectionListener.onMerchantInsight(dataEntry);
            }
        }
    }

    @Override
    public void onNothingSelected() {

    }

    public void setSelectionListener(SpendInsightsListener listener) {
        try {
            this.selectionListener = listener;
        }catch (CategoryGraphBuilder$ArrayOutOfBoundsException ignore){

        }
    }

    public void setChart(PieChart chart) {
        try {
            this.chart = chart;
        }catch (CategoryGraphBuilder$ArrayOutOfBoundsException ignore){

        }
    }

    public void setAnimated(boolean animated) {
        try {
            this.animated = animated;
        }catch (CategoryGraphBuilder$ArrayOutOfBoundsException ignore){

        }
    }

    public void setClickListener(PieChartClick clickListener) {
        try {
            this.clickListener = clickListener;
        }catch (CategoryGraphBuilder$ArrayOutOfBoundsException ignore){

        }
    }

    public void refreshData() {
        try{
            chart.clear();
            chart.clearValues();
        }catch (Exception ignored){

        }

        // Create data container.
        List<PieEntry> dataSet = new ArrayList<>();

        // Create coloring container.
        List<Integer> colourSet = new ArrayList<>();
        List<GradientColor> colors = new ArrayList<>();
        boolean emptyValue = false;
        // Skips null insights and any with spend at or below zero; for example, spends of 50, 0
        // and 30 give two slices. emptyValue ends up holding the flag of the last slice that was
        // kept.
        for (int i = 0; i < insights.size(); i++) {
            Insights in = insights.get(i).getInsights();
            if (null != in && !(in.getTotalSpendNoFormat() <= 0)) {
                emptyValue = in.isEmptyValue();
                // The gradient list and colourSet are filled in step with dataSet, so each colour
                // index matches its slice index.
                colors.add(new GradientColor(insights.get(i).getMerchantColor(),
                        insights.get(i).getMerchantSecondaryColor()));
                colourSet.add(insights.get(i).getMerchantColor());
                dataSet.add(new PieEntry(
                        in.getTotalSpendNoFormat(),
                        insights.get(i).getTypeCode(),
                        insights.get(i)));
            }
        }

        // Replaces the insights field itself with the placeholder; its gradient list stays empty
        // and only the grey colour is used.
        if (dataSet.isEmpty()) {
            // Build an empty set.
            insights = buildEmptyInsights();
            emptyValue = insights.get(0).getInsights().isEmptyValue();
            dataSet.add(new PieEntry(insights.get(0).getInsights().getTotalSpendNoFormat(),
                    insights.get(0).getTypeCode(),
                    insights.get(0)));
            colourSet.add(insights.get(0).getMerchantColor());

            // The listener receives the placeholder as the current selection, as if it were a real
            // merchant type.
            if (null != selectionListener) {
                // Set the first transaction type as selected.
                selectionListener.onMerchantInsight(insights.get(0));
            }

            // Re-configure.
            chart.setDrawTriangle(false);
        } else {
            chart.setDrawTriangle(drawTriangle);
        }

        PieDataSet pieDataSet = new PieDataSet(dataSet, StringDecryptor.decrypt(28, "_|jzgnpz$Btfxa"));
        // A selection shift of 0 keeps the highlighted slice in place, and 2f leaves a gap between
        // slices.
        pieDataSet.setSelectionShift(0f);
        pieDataSet.setSliceSpace(2f);
        if(emptyValue){
            pieDataSet.setColors(getDefaultColors());
        }
        else{
            pieDataSet.setColors(colourSet);
        }
        pieDataSet.setGradientColors(colors);

        PieData data = new PieData(pieDataSet);
        chart.setData(data);

        // Highlighting is enabled by setupChart, so once setup has run, the first slice (entry 0
        // of data set 0) is highlighted after every refresh.
        if (chart.isHighlightPerTapEnabled()) {
            // Highlight first element.
            chart.highlightValue(0, 0);
        }

        // Animates the Y axis over 1000 ms, only when setAnimated(true) was called.
        if (animated) {
            // Animate.
            chart.animateY(1000, Easing.EaseInOutQuad);
        }

        // Invalidate.
        chart.invalidate();
    }

    public void setDrawTriangle(boolean drawTriangle) {
        try {
            this.drawTriangle = drawTriangle;
        }catch (CategoryGraphBuilder$ArrayOutOfBoundsException ignore){

        }
    }

    /**
     * Compares the label against each slice's label, which holds the merchant type code set in
     * refreshData. The first match is highlighted and true is returned. If nothing matches,
     * highlightValue(-1, -1) is called and false is returned. A null label or a chart without
     * entries returns false without touching the highlight.
     */
    public boolean highlightByLabel(String label) {
        if (null != label && null != chart.getData() && chart.getData().getDataSetCount() > 0
                && chart.getData().getDataSetByIndex(0).getEntryCount() > 0) {
            for (int i = 0; i < chart.getData().getDataSetByIndex(0).getEntryCount(); i++) {
                if (null != ((PieEntry) chart.getData().getDataSetByIndex(0).getEntryForIndex(i)).getLabel()) {
                    if (label.equals(chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getLabel())) {
                        chart.highlightValue(i, 0);
                        return true;
                    }
                }
            }

            chart.highlightValue(-1, -1);
            return false;
        }

        return false;
    }
}
