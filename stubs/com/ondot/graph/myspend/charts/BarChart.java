// Stand-in for the maker's chart module (com.ondot.graph.myspend): a bar chart drawn on a Canvas, one bar
// per entry at x = 0, 1, 2..., scaled by the left axis. The selected bar (LineChartRenderer) has its value
// written in the selected colour; a window of the visible x range scrolls with a drag, and a tap selects
// the bar under it.
package com.ondot.graph.myspend.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.ondot.graph.myspend.components.XAxis;
import com.ondot.graph.myspend.components.YAxis;
import com.ondot.graph.myspend.data.BarData;
import com.ondot.graph.myspend.data.BarEntry;
import com.ondot.graph.myspend.data.Entry;
import com.ondot.graph.myspend.highlight.Highlight;
import com.ondot.graph.myspend.interfaces.datasets.IBarDataSet;
import com.ondot.graph.myspend.model.GradientColor;
import com.ondot.graph.myspend.renderer.LineChartRenderer;
import com.ondot.graph.myspend.utils.Utils;

public class BarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean drawGridBackground;
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean highlightPerDrag = true;
    private float barRadius;
    private Integer selectedTextColor;
    private Integer creditTextColor;
    private int maxVisibleValueCount = 100;
    private float visibleRangeMax = Float.MAX_VALUE;
    private float visibleRangeMin;
    private float lowestVisibleX = Float.NEGATIVE_INFINITY;
    private float downX;
    private float lastX;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** This chart is not zoomed; kept for the callers that turn scaling off. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** When on, a drag moves the selection; when off, a drag scrolls the visible window. */
    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /** In px. */
    public void setBarRadius(int radius) {
        barRadius = radius;
    }

    /** The selected bar's value is written in the first colour, or in the second for a negative amount. */
    public void setSelectedBarTextColor(int textColor, int negativeTextColor) {
        selectedTextColor = textColor;
        creditTextColor = negativeTextColor;
    }

    /** Values are written only while no more than this many bars are in view. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleRangeMax = range;
        notifyDataSetChanged();
    }

    public void setVisibleXRangeMinimum(float range) {
        visibleRangeMin = range;
        notifyDataSetChanged();
    }

    /** Scrolls so that the window starts at x, as far as the data reaches. */
    public void moveViewToX(float x) {
        lowestVisibleX = x;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        lowestVisibleX = Math.max(xMin(), Math.min(lowestVisibleX, xMax() - visibleRange()));
        super.notifyDataSetChanged();
    }

    private int entryCount() {
        return data == null || data.getDataSets().isEmpty() ? 0 : data.getDataSets().get(0).getEntryCount();
    }

    private float xMin() {
        return data == null ? 0 : -data.getBarWidth() / 2;
    }

    private float xMax() {
        return data == null ? 0 : entryCount() - 1 + data.getBarWidth() / 2;
    }

    private float visibleRange() {
        return Math.max(visibleRangeMin, Math.min(visibleRangeMax, xMax() - xMin()));
    }

    private float plotLeft() {
        return axisLeft.isEnabled() ? Utils.convertDpToPixel(axisLeft.getTextSize()) * 4 : 0;
    }

    private float plotRight() {
        return getWidth() - (axisRight.isEnabled() ? Utils.convertDpToPixel(axisRight.getTextSize()) * 4 : 0);
    }

    private float plotBottom() {
        return getHeight() - (xAxis.isEnabled() ? Utils.convertDpToPixel(xAxis.getTextSize()) * 2 : 0);
    }

    private float plotTop() {
        float textSize = data == null || data.getDataSets().isEmpty() ? 0 : data.getDataSets().get(0).getValueTextSize();
        return Utils.convertDpToPixel(textSize) * 1.5f;
    }

    private float xScale() {
        return (plotRight() - plotLeft()) / visibleRange();
    }

    private float xToPixel(float x) {
        return plotLeft() + (x - lowestVisibleX) * xScale();
    }

    private float yBottom() {
        return (axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : 0f) - axisLeft.getSpaceMin();
    }

    private float yTop() {
        float top = 0;
        if (axisLeft.getAxisMaximum() != null) {
            top = axisLeft.getAxisMaximum();
        } else if (data != null) {
            for (IBarDataSet set : data.getDataSets())
                for (int i = 0; i < set.getEntryCount(); i++) top = Math.max(top, set.getEntryForIndex(i).getY());
        }
        return top > yBottom() ? top : yBottom() + 1;
    }

    private float yToPixel(float y) {
        float share = Math.max(0, Math.min(1, (y - yBottom()) / (yTop() - yBottom())));
        return plotBottom() - share * (plotBottom() - plotTop()) * phaseY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || getWidth() == 0) return;
        float left = plotLeft(), right = plotRight(), top = plotTop(), bottom = plotBottom();
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        canvas.save();
        canvas.clipRect(left, 0, right, getHeight());
        float halfWidth = data.getBarWidth() / 2;
        Entry selected = LineChartRenderer.getSelectedEntry();
        for (IBarDataSet set : data.getDataSets()) {
            boolean drawValues = set.isDrawValuesEnabled() && visibleRange() <= maxVisibleValueCount;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                rect.set(xToPixel(entry.getX() - halfWidth), yToPixel(entry.getY()),
                        xToPixel(entry.getX() + halfWidth), bottom);
                if (rect.right < left || rect.left > right) continue;
                paint.setShader(null);
                if (drawBarShadow) {
                    paint.setColor(Color.argb(30, 0, 0, 0));
                    canvas.drawRect(rect.left, top, rect.right, bottom, paint);
                }
                GradientColor gradient = entry.getGradientColor() != null ? entry.getGradientColor() : set.getGradientColor(i);
                paint.setColor(set.getColor(i));
                if (gradient != null) {
                    paint.setColor(Color.BLACK);
                    paint.setShader(new LinearGradient(0, rect.top, 0, rect.bottom, gradient.getEndColor(),
                            gradient.getStartColor(), Shader.TileMode.CLAMP));
                }
                paint.setAlpha(entry.isFuture() ? 90 : 255);
                canvas.drawRoundRect(rect, barRadius, barRadius, paint);
                paint.setShader(null);
                if (drawValues) {
                    boolean isSelected = selected != null && selected.getX() == entry.getX();
                    Integer color = !isSelected ? null : entry.isNegative() ? creditTextColor : selectedTextColor;
                    paint.setColor(color != null ? color : Color.GRAY);
                    paint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
                    paint.setTextAlign(Paint.Align.CENTER);
                    float value = entry.isNegative() ? -entry.getY() : entry.getY();
                    String text = set.getValueFormatter() != null ? set.getValueFormatter().getFormattedValue(value)
                            : String.valueOf(value);
                    float y = drawValueAboveBar ? rect.top - paint.getTextSize() / 3 : rect.top + paint.getTextSize();
                    canvas.drawText(text, rect.centerX(), y, paint);
                }
            }
        }
        if (xAxis.isEnabled()) drawXAxis(canvas, left, right, bottom);
        canvas.restore();
        if (axisLeft.isEnabled()) drawYAxis(canvas, axisLeft, left, Paint.Align.RIGHT);
        if (axisRight.isEnabled()) drawYAxis(canvas, axisRight, right, Paint.Align.LEFT);
    }

    private void drawXAxis(Canvas canvas, float left, float right, float bottom) {
        paint.setTextSize(Utils.convertDpToPixel(xAxis.getTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getTextColor());
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
        float step = Math.max(1, xAxis.getGranularity());
        float pad = paint.getTextSize() / 3;
        for (float x = 0; x < entryCount(); x += step) {
            float center = xToPixel(x);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(center, plotTop(), center, bottom, paint);
            }
            String label = xAxis.getValueFormatter().getFormattedValue(x);
            boolean active = label != null && label.equals(LineChartRenderer.getSelectedXValue());
            Integer background = active ? xAxis.getActiveBGColor() : xAxis.getInactiveBGColor();
            Integer text = active ? xAxis.getActiveTextColor() : xAxis.getInactiveTextColor();
            float baseline = bottom + paint.getTextSize() * 1.4f;
            if (background != null) {
                paint.setColor(background);
                float half = paint.measureText(label == null ? "" : label) / 2 + pad;
                rect.set(center - half, baseline - paint.getTextSize() - pad / 2, center + half, baseline + pad);
                canvas.drawRoundRect(rect, pad * 2, pad * 2, paint);
            }
            paint.setColor(text != null ? text : xAxis.getTextColor());
            canvas.drawText(label == null ? "" : label, center, baseline, paint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align) {
        paint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
        paint.setTextAlign(align);
        int count = Math.max(2, axis.getLabelCount());
        float min = axis.getAxisMinimum() != null ? axis.getAxisMinimum() : yBottom();
        for (int i = 0; i < count; i++) {
            float value = min + (yTop() - min) * i / (count - 1);
            float y = yToPixel(value);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(plotLeft(), y, plotRight(), y, paint);
            }
            paint.setColor(axis.getTextColor());
            canvas.drawText(axis.getValueFormatter().getFormattedValue(value), x, y, paint);
        }
        if (axis.isDrawAxisLineEnabled()) canvas.drawLine(x, plotTop(), x, plotBottom(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (highlightPerDrag) {
                    select(x);
                } else {
                    lowestVisibleX -= (x - lastX) / xScale();
                    notifyDataSetChanged();
                }
                lastX = x;
                return true;
            case MotionEvent.ACTION_UP:
                if (highlightPerTap && Math.abs(x - downX) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    select(x);
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Tells the listener of the bar under pixel x, or of none. */
    private void select(float px) {
        if (selectionListener == null) return;
        int index = Math.round(lowestVisibleX + (px - plotLeft()) / xScale());
        if (index < 0 || index >= entryCount() || Math.abs(lowestVisibleX + (px - plotLeft()) / xScale() - index) > data.getBarWidth() / 2) {
            selectionListener.onNothingSelected();
            return;
        }
        BarEntry entry = data.getDataSets().get(0).getEntryForIndex(index);
        selectionListener.onValueSelected(entry, new Highlight(entry.getX(), 0));
    }
}
