/*
 * Draws a fixed-size focus marker scaled by StartupActivity.ScreenDensity. Construction computes
 * the size, stroke widths and radii once, and onMeasure reports that size whatever the parent
 * allows. onDraw reuses one Paint and one Path to stroke an outer circle, a thicker inner circle
 * and a line across it, all centred in the view.
 */
package com.lanteza.features.rdc.vertifi.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.lanteza.features.rdc.vertifi.StartupActivity;

/**
 * Draws a focus indicator: an outer circle, an inner circle and a
 * horizontal line across the inner circle.
 */
public class FocusRectView extends View {

    private Paint mPaint;
    private Path mPathLine;

    private int mWidth;
    private int mHeight;
    private float mStrokeWidth;
    private float mStrokeWidthInner;

    private float mRadius;
    private float mRadiusInner;


    public FocusRectView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        initSize();

        mStrokeWidth = 2 * StartupActivity.ScreenDensity;
        mStrokeWidthInner = 3 * StartupActivity.ScreenDensity;
        // Subtracting the stroke width keeps the outer stroke inside the view: at density 2 the
        // width is 144, the stroke 4 and the radius 70, so the stroke spans 68 to 72 from the
        // centre.
        mRadius = (mWidth - mStrokeWidth) / 2;
        // The inner radius is roughly a fifth of the width: (144 - 6) / 5 = 27.6 at density 2.
        mRadiusInner = (mWidth - mStrokeWidthInner) / 5;
    }
    private void initSize() {
        mWidth = (int) (72 * StartupActivity.ScreenDensity);
        mHeight = (int) (72 * StartupActivity.ScreenDensity);
    }

    /*
     Always measures to the fixed size derived from the screen density.
      */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {

        // The Paint and Path are created on the first draw and reused after that.
        if (mPaint == null) {
            mPaint = new Paint();
            mPathLine = new Path();
        }

        float radius = 1f;
        int shadowColor = Color.BLACK;

        mPaint.setShadowLayer(radius, 1f, -radius, shadowColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setAlpha(242);

        canvas.drawCircle(mWidth / 2f, mHeight / 2f, mRadius, mPaint);
        mPaint.setStrokeWidth(mStrokeWidthInner);
        mPaint.setAlpha(255);

        canvas.drawCircle(mWidth / 2f, mHeight / 2f, mRadiusInner, mPaint);
        // The reset clears the previous frame's segment, so lines do not pile up in the reused
        // path.
        mPathLine.reset();
        // horizontal line across the inner circle
        mPathLine.moveTo((mWidth / 2f) - mRadiusInner + mStrokeWidthInner, mHeight / 2f);
        // Each end is pulled in by the inner stroke width, so the line stops short of the inner
        // circle's stroke.
        mPathLine.lineTo((mWidth / 2f) + mRadiusInner - mStrokeWidthInner, mHeight / 2f);
        canvas.drawPath(mPathLine, mPaint);
        super.onDraw(canvas);

    }

}
