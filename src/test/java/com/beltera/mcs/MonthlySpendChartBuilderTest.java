/*
 * Robolectric tests of MonthlySpendChartBuilder against a real BarChart. build fills a
 * TrendGraphData with one MonthlyInsight per total, runs the builder's configuration chain and
 * lays the chart out at 600 by 400. draw renders the chart into a canvas that records each rounded
 * rectangle as a bar, and tap sends a down-up pair at a given x. The tests compare bar heights by
 * ratio, count listener calls after repeated taps and read the preselected month from
 * LineChartRenderer.
 */
package com.beltera.mcs;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.beltera.mcs.spendinsights.model.Insights;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.TrendGraphData;
import com.ondot.graph.myspend.charts.BarChart;
import com.ondot.graph.myspend.renderer.LineChartRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MonthlySpendChartBuilderTest {
    /** Records the bars a chart draws. */
    static class BarCanvas extends Canvas {
        final List<RectF> bars = new ArrayList<>();

        BarCanvas() {
            // The 600 by 400 bitmap matches the size the chart is laid out at.
            super(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888));
        }

        /**
         * Copies each rect, because the caller may reuse one RectF for every bar. super is not
         * called, so nothing is painted; only the bar shapes are kept.
         */
        @Override
        public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
            bars.add(new RectF(rect));
        }
    }

    /**
     * Labels for at most six months; build indexes this array by position, so more than six totals
     * would throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun"};
    private final BarChart chart = new BarChart(RuntimeEnvironment.getApplication());
    /**
     * Collects every insight the listener reports, in order, so a test can tell one selection from
     * two.
     */
    private final List<MonthlyInsight> selected = new ArrayList<>();

    /**
     * highest is set as the highest total spend. The totals give month numbers 1, 2, ... in order,
     * labels from Jan onward and the y-axis values.
     */
    private MonthlySpendChartBuilder build(float highest, Float... totals) {
        List<MonthlyInsight> months = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < totals.length; i++) {
            MonthlyInsight month = new MonthlyInsight();
            Insights insights = new Insights();
            insights.setTotalSpend(totals[i]);
            month.setInsights(insights);
            month.setMonthNumber(i + 1);
            months.add(month);
            labels.add(MONTHS[i]);
        }
        TrendGraphData data = new TrendGraphData();
        data.setMonthlyInsights(months);
        data.setXAxisLabelValues(labels);
        data.setYAxisGraphValues(Arrays.asList(totals));
        data.setHighestTotalSpend(highest);
        // The configuration steps run in a fixed chain ending with build; the listener ignores its
        // first argument and appends each insight to selected.
        MonthlySpendChartBuilder builder = new MonthlySpendChartBuilder(RuntimeEnvironment.getApplication())
                .setChart(chart)
                .setGraphData(data)
                .setListener((gotoDetails, insight) -> selected.add(insight))
                .setGradientColors(Color.CYAN, Color.BLUE)
                .setNegativeGradientColors(Color.YELLOW, Color.RED)
                .applyChartStyle()
                .configureXAxis()
                .configureYAxis()
                .build();
        // Laying the chart out gives draw a 600 by 400 area to place the bars in.
        chart.layout(0, 0, 600, 400);
        return builder;
    }

    private List<RectF> draw() {
        BarCanvas canvas = new BarCanvas();
        chart.draw(canvas);
        return canvas.bars;
    }

    private void tap(float x) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same time and place make a tap; y 200 is half the chart's
        // laid-out height.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 200, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 200, 0));
    }

    @Test
    public void barHeightsFollowTheMonthlyTotalsAndANegativeTotalStandsUp() {
        // Highest 400 with totals 100, 200, -50, 400, 0 and 300 gives six bars, one per month,
        // with the zero total included.
        build(400f, 100f, 200f, -50f, 400f, 0f, 300f);
        List<RectF> bars = draw();

        assertEquals(6, bars.size());
        float h100 = bars.get(0).height(), h200 = bars.get(1).height(), h50 = bars.get(2).height();
        float h400 = bars.get(3).height(), h300 = bars.get(5).height();
        // Heights are compared by their differences, so an unknown baseline and scale cancel out.
        // If height is linear in the total, (400-200)/(200-100) = 2 and (300-200)/(200-100) = 1.
        assertEquals(2f, (h400 - h200) / (h200 - h100), 0.01f);
        // (200-50)/(100-50) = 3, so this holds when the -50 bar is as tall as a bar of +50, that
        // is, when it stands up by its absolute value.
        assertEquals(3f, (h200 - h50) / (h100 - h50), 0.01f);
        assertEquals(1f, (h300 - h200) / (h200 - h100), 0.01f);
    }

    @Test
    public void aTapOnABarSelectsItsMonthOnce() {
        MonthlySpendChartBuilder builder = build(300f, 100f, 200f, 300f, 50f, 80f, 90f);
        RectF second = draw().get(1);

        // The same bar is tapped twice, and selected must hold Feb's insight just once, so a
        // repeat tap on the selected bar does not call the listener again.
        tap(second.centerX());
        tap(second.centerX());

        assertEquals(Arrays.asList(builder.getInsightForLabel("Feb")), selected);
        assertEquals("Feb", LineChartRenderer.getSelectedXValue());
    }

    @Test
    public void withFewerThanSixMonthsTheOneBeforeTheLastIsPreselected() {
        // With four months the one before the last is Mar; with a single month there is none
        // before it, and Jan, the only month, is chosen.
        build(40f, 10f, 20f, 40f, 30f);
        assertEquals("Mar", LineChartRenderer.getSelectedXValue());

        build(10f, 10f);
        assertEquals("Jan", LineChartRenderer.getSelectedXValue());
    }
}
