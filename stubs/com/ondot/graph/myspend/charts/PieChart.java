// Stand-in for the maker's chart module (com.ondot.graph.myspend): a ring chart drawn on a Canvas, each
// slice's angle its share of the total, from the rotation angle clockwise, around a hole. A triangle marks
// the highlighted slice. A tap selects the slice under it; taps on the hole and outside the pie go to the
// inner-circle click listener.
package com.ondot.graph.myspend.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ondot.graph.myspend.data.PieData;
import com.ondot.graph.myspend.data.PieDataSet;
import com.ondot.graph.myspend.highlight.Highlight;
import com.ondot.graph.myspend.listener.PieChartClick;
import com.ondot.graph.myspend.model.GradientColor;
import com.ondot.graph.myspend.utils.Utils;

public class PieChart extends Chart<PieData> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path path = new Path();
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private boolean enableGradient;
    private boolean outsideTouchEnabled = true;
    private boolean holeTouchEnabled = true;
    private boolean drawTriangle;
    private PieChartClick innerCircleClickListener;
    private int highlighted = -1;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No values are written on the slices; kept for the callers. */
    public void setUsePercentValues(boolean enabled) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** In percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /** Slices with a gradient colour are shaded between its two colours. */
    public void setEnableGradient(boolean enabled) {
        enableGradient = enabled;
    }

    /** When on, a tap outside the pie clears the highlight. */
    public void setOutSideTouchEnabled(boolean enabled) {
        outsideTouchEnabled = enabled;
    }

    /** When on, a tap on the hole selects the slice beside it; when off, it is an inner-circle click. */
    public void setEnableHoleTouch(boolean enabled) {
        holeTouchEnabled = enabled;
    }

    public void setInnerCircleClickListener(PieChartClick listener) {
        innerCircleClickListener = listener;
    }

    public void setDrawTriangle(boolean enabled) {
        drawTriangle = enabled;
        invalidate();
    }

    @Override
    public void clear() {
        highlighted = -1;
        super.clear();
    }

    public void clearValues() {
        if (data != null) data.getDataSetByIndex(0).clear();
        highlighted = -1;
        invalidate();
    }

    /** Highlights entry x of the data set and tells the listener; x = -1 clears the highlight. */
    public void highlightValue(int x, int dataSetIndex) {
        PieDataSet set = data == null ? null : data.getDataSetByIndex(dataSetIndex);
        highlighted = set == null || x < 0 || x >= set.getEntryCount() ? -1 : x;
        invalidate();
        if (selectionListener == null) return;
        if (highlighted < 0) selectionListener.onNothingSelected();
        else selectionListener.onValueSelected(set.getEntryForIndex(x), new Highlight(x, dataSetIndex));
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - Utils.convertDpToPixel(12);
    }

    /** Each slice's angle in degrees, before the animation phase. */
    private float[] angles(PieDataSet set) {
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) total += Math.abs(set.getEntryForIndex(i).getY());
        float[] angles = new float[set.getEntryCount()];
        for (int i = 0; i < angles.length; i++)
            angles[i] = total == 0 ? 0 : Math.abs(set.getEntryForIndex(i).getY()) / total * 360f;
        return angles;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieDataSet set = data == null ? null : data.getDataSetByIndex(0);
        if (set == null || getWidth() == 0) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        float[] angles = angles(set);
        float space = angles.length > 1 ? (float) Math.toDegrees(Utils.convertDpToPixel(set.getSliceSpace()) / r) : 0;
        float start = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < angles.length; i++) {
            float sweep = angles[i] * phaseY;
            float shift = i == highlighted ? Utils.convertDpToPixel(set.getSelectionShift()) : 0;
            double mid = Math.toRadians(start + sweep / 2);
            float dx = (float) Math.cos(mid) * shift, dy = (float) Math.sin(mid) * shift;
            oval.set(cx - r + dx, cy - r + dy, cx + r + dx, cy + r + dy);
            GradientColor gradient = enableGradient ? set.getGradientColor(i) : null;
            paint.setShader(gradient == null ? null : new LinearGradient(oval.left, oval.top, oval.right,
                    oval.bottom, gradient.getStartColor(), gradient.getEndColor(), Shader.TileMode.CLAMP));
            paint.setColor(gradient == null ? set.getColor(i) : Color.BLACK);
            if (sweep > space) canvas.drawArc(oval, start + space / 2, sweep - space, true, paint);
            if (drawTriangle && i == highlighted) drawTriangle(canvas, cx, cy, r, mid, set.getColor(i));
            start += sweep;
        }
        paint.setShader(null);
        if (drawHole) {
            if (transparentCircleRadius > holeRadius) {
                paint.setColor(transparentCircleColor);
                paint.setAlpha(100);
                canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100f, paint);
            }
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
        }
    }

    /** A small triangle just outside the pie, pointing at the middle of the slice. */
    private void drawTriangle(Canvas canvas, float cx, float cy, float r, double angle, int color) {
        float size = Utils.convertDpToPixel(8);
        double side = Math.toRadians(90);
        float tipX = cx + (float) Math.cos(angle) * (r + size / 4), tipY = cy + (float) Math.sin(angle) * (r + size / 4);
        float baseX = cx + (float) Math.cos(angle) * (r + size), baseY = cy + (float) Math.sin(angle) * (r + size);
        path.reset();
        path.moveTo(tipX, tipY);
        path.lineTo(baseX + (float) Math.cos(angle + side) * size / 2, baseY + (float) Math.sin(angle + side) * size / 2);
        path.lineTo(baseX + (float) Math.cos(angle - side) * size / 2, baseY + (float) Math.sin(angle - side) * size / 2);
        path.close();
        paint.setShader(null);
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return false;
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return true;
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        float distance = (float) Math.hypot(dx, dy), r = radius();
        performClick();
        if (distance > r) {
            if (outsideTouchEnabled) highlightValue(-1, -1);
            if (innerCircleClickListener != null) innerCircleClickListener.onOuterClick();
        } else if (drawHole && !holeTouchEnabled && distance < r * holeRadius / 100f) {
            if (innerCircleClickListener != null) innerCircleClickListener.onInnerCircleClick();
        } else {
            float angle = (((float) Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle) % 360 + 360) % 360;
            float[] angles = angles(data.getDataSetByIndex(0));
            int index = 0;
            float end = angles.length > 0 ? angles[0] : 0;
            while (index < angles.length - 1 && angle > end) end += angles[++index];
            if (highlightPerTap) highlightValue(index, 0);
            if (innerCircleClickListener != null) innerCircleClickListener.onSliceClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
