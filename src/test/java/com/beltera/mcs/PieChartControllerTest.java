/*
 * Robolectric tests that drive PieChartController over a real PieChart. show wires a listener that
 * records each merchant insight it is given, sets the insights, runs setupChart and then
 * refreshData. It lays the chart out at 400 by 400 and draws it into a canvas that records every
 * arc's sweep and paint colour. The tests check that only positive spends become slices sized by
 * their share, and that a null list gives one gray full circle whose reported insight is empty.
 */
package com.beltera.mcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;
import com.beltera.mcs.spendinsights.model.Insights;
import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.ondot.graph.myspend.charts.PieChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PieChartControllerTest {
    /** Records the slices a chart draws: their sweep angles and colours. */
    static class SliceCanvas extends Canvas {
        final List<Float> sweeps = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();

        SliceCanvas() {
            super(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        }

        /**
         * Records only the sweep and colour, without painting; the oval and start angle are not
         * kept, because only the proportions are checked.
         */
        @Override
        public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
            sweeps.add(sweepAngle);
            colors.add(paint.getColor());
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<MerchantTypeInsight> selected = new ArrayList<>();

    /**
     * Builds a merchant insight whose only set value is its total spend.
     */
    private static MerchantTypeInsight merchant(float spend) {
        MerchantTypeInsight merchant = new MerchantTypeInsight();
        Insights insights = new Insights();
        insights.setTotalSpend(spend);
        merchant.setInsights(insights);
        return merchant;
    }

    private SliceCanvas show(List<MerchantTypeInsight> insights) {
        PieChart chart = new PieChart(context);
        PieChartController controller = new PieChartController(context);
        controller.setChart(chart);
        controller.setSelectionListener(new SpendInsightsListener() {
            @Override
            public void onMonthlyInsight(boolean success, MonthlyInsight insights) {
            }

            @Override
            public void onMerchantInsight(MerchantTypeInsight insights) {
                selected.add(insights);
            }
        });
        // The calls follow a fixed order: insights, then chart setup, then data refresh, and only
        // after that layout and drawing.
        controller.setInsights(insights);
        controller.setupChart();
        controller.refreshData();
        chart.layout(0, 0, 400, 400);
        SliceCanvas canvas = new SliceCanvas();
        chart.draw(canvas);
        return canvas;
    }

    @Test
    public void slicesTakeTheShareOfEachPositiveSpend() {
        MerchantTypeInsight food = merchant(30f), fuel = merchant(90f);
        // Spends of 30, 0, 90 and -5: the zero and negative entries draw no slice, which leaves
        // two.
        SliceCanvas canvas = show(Arrays.asList(food, merchant(0f), fuel, merchant(-5f)));

        assertEquals(2, canvas.sweeps.size());
        // The gap between slices takes the same angle from each.
        float gap = (360f - canvas.sweeps.get(0) - canvas.sweeps.get(1)) / 2;
        // With one gap added back, 30 of the 120 total is 90 degrees and 90 of 120 is 270.
        assertEquals(90f, canvas.sweeps.get(0) + gap, 0.01f);
        assertEquals(270f, canvas.sweeps.get(1) + gap, 0.01f);
        // The listener is called once, with food, the first positive merchant, as the initial
        // selection.
        assertEquals(Arrays.asList(food), selected);
    }

    @Test
    public void withoutSpendOneGrayPlaceholderFillsThePie() {
        // A null list stands for no spending at all.
        SliceCanvas canvas = show(null);

        assertEquals(Arrays.asList(360f), canvas.sweeps);
        assertEquals(ContextCompat.getColor(context, R.color.LighterGray), (int) canvas.colors.get(0));
        // Even the placeholder reports a selection: an insight whose value is flagged as empty.
        assertTrue(selected.get(0).getInsights().isEmptyValue());
    }
}
