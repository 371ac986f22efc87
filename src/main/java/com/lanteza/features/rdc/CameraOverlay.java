/*
 * Draws a camera framing overlay (a white title centred above a green outline of the capture grid)
 * and turns a short tap into a take-picture callback. The view sizes itself to MainApplication's
 * preview size, or to the window size when none is set. On the first draw it scales the shared
 * relative rectangle rectGridF into pixels in rectGrid and caches the edges in fields. Touch
 * handling records the press point, and a nearby release fires the handler once and then disables
 * touches.
 */
package com.lanteza.features.rdc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanteza.MainApplication;

import kotlinx.coroutines.AwaitKt$1;

public class CameraOverlay extends View implements View.OnTouchListener
{
	private int	mHeight	= 0;
	private int	mWidth	= 0;
	private Paint	mPaint;
	private int mTextSize;
	private Typeface mTypeFaceHelveticaBold;
	private float	mLeft;
	private float	mTop;
	private float	mRight;
	private float	mBottom;
	private Rect mRectTextBounds;
	private OnClickListener mHandlerTakePicture;
	private Path	mPathGrid;
	private boolean	mTouchEnabled;
	private Point	mPointStartTouch;
	private String	mTitle;
	private float mStrokeWidth;
	private final Context mContext;
	
	private void init()
	{
		// The cast requires mContext to be a CameraActivity and throws ClassCastException
		// otherwise.
		CameraActivity context = Integer.parseInt("0") != 0 ? null : (CameraActivity)mContext;
		this.mWidth = Integer.parseInt("0") != 0 ? 1 : MainApplication.getWindowWidth(context);
		this.mHeight = context.getResources().getDisplayMetrics().heightPixels;
		// A known preview size overrides the window width and display height, so the overlay
		// matches the camera frame.
		if(MainApplication.sizePreview != null)
		{
			this.mWidth = MainApplication.sizePreview.width;
			this.mHeight = MainApplication.sizePreview.height;
		}
		this.mTouchEnabled = true;
		if(Integer.parseInt("0") == 0)
			setOnTouchListener(this);
		this.mPointStartTouch = new Point(0, 0);
		this.mTitle = "";
	}
	
	// Scales the relative grid rectangle to the overlay size
	private void onSetGridRect()
	{
		Rect rect = MainApplication.rectGrid;
		RectF rectF = MainApplication.rectGridF;
		// Writes pixel values into the shared MainApplication.rectGrid, truncating toward zero;
		// with mWidth 1080 and rectGridF.left 0.1, rect.left becomes 108.
		rect.left = (int) ((double) mWidth * rectF.left);
		
		rect = MainApplication.rectGrid;
		rect.right = (int) ((double) mWidth * MainApplication.rectGridF.right);
		
		rect = MainApplication.rectGrid;
		rect.top = (int) ((double) mHeight * MainApplication.rectGridF.top);
		
		rect = MainApplication.rectGrid;
		rect.bottom = (int) ((double) mHeight * MainApplication.rectGridF.bottom);
	}
	
	@Override
	protected void onMeasure(int paramInt1, int paramInt2)
	{
		// Ignores the parent's measure specs and always reports the size fixed in init.
		setMeasuredDimension(mWidth, mHeight);
	}
	
	public void setOnTakePictureHandler(OnClickListener paramOnClickListener)
	{
		this.mHandlerTakePicture = paramOnClickListener;
	}
	
	public void setTitle(String paramString)
	{
		this.mTitle = paramString;
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		// A null paint marks the first draw, so grid edges, text size and stroke width are
		// computed once and later changes to rectGridF are not picked up.
		if(this.mPaint == null)
		{
			this.mPaint = new Paint();
			onSetGridRect();
			this.mLeft = MainApplication.rectGrid.left;
			this.mRight = MainApplication.rectGrid.right;
			this.mTop = MainApplication.rectGrid.top;
			this.mBottom = MainApplication.rectGrid.bottom;
			// At density 2.0 the text is 40 px and the stroke 4 px.
			this.mTextSize = (int)(MainApplication.screenDensity * 20.0F);
			this.mStrokeWidth = 2.0F * MainApplication.screenDensity;
		}

		Paint paint = this.mPaint;
		paint.setStyle(Paint.Style.FILL);
		this.mPaint.setAntiAlias(true);
		if (this.mTypeFaceHelveticaBold == null)
		{
			int key = AwaitKt$1.substring();
			this.mTypeFaceHelveticaBold = Typeface.create(AwaitKt$1.substring(key * 4 % key == 0
					? "Kaipb|`ij" : AwaitKt$1.substring("7`4:0a>3%lo?= :m$p?+#!p:+(y+.y-*%w#z", 32), 3), Typeface.BOLD);
		}
		this.mPaint.setTypeface(this.mTypeFaceHelveticaBold);
		this.mPaint.setTextSize(this.mTextSize);
		if(this.mRectTextBounds == null)
			this.mRectTextBounds = new Rect();
		
		// Title centred above the grid
		this.mPaint.setColor(Color.WHITE);
		// mTitle must not be null, as length() is called on it here.
		this.mPaint.getTextBounds(this.mTitle, 0, this.mTitle.length(), this.mRectTextBounds);
		// Uses bounds.right as the text width; with grid edges 108 and 972 and width 200, x = 540
		// - 100 = 440, and the baseline sits text size + 12 px from the top.
		canvas.drawText(this.mTitle, (this.mRight + this.mLeft) / 2.0F - this.mRectTextBounds.right / 2.0F,
				this.mTextSize + 12, this.mPaint);
		
		this.mPaint.setStyle(Paint.Style.STROKE);
		this.mPaint.setColor(Color.GREEN);
		this.mPaint.setStrokeWidth(this.mStrokeWidth);
		
		DrawGuidelines(canvas);
		super.onDraw(canvas);
	}
	
	// Draws the grid outline, leaving a gap in the middle of the top edge
	private void DrawGuidelines(Canvas canvasParam)
	{
		if(this.mPathGrid == null)
			this.mPathGrid = new Path();
		
		Path path = this.mPathGrid;
		// The path object is reused, so reset clears the previous frame's segments.
		path.reset();
		
		// Top edge keeps only 20 dp stubs at each corner; at density 2 the gap runs from mLeft +
		// 40 to mRight - 40.
		float f = mLeft + 20.0F * MainApplication.screenDensity;
		path.moveTo(f, mTop);
		path.lineTo(mLeft, mTop);
		path.lineTo(mLeft, mBottom);
		path.lineTo(mRight, mBottom);
		path.lineTo(mRight, mTop);
		
		float f2 = mRight - 20.0F * MainApplication.screenDensity;
		path.lineTo(f2, mTop);
		canvasParam.drawPath(this.mPathGrid, this.mPaint);
	}
	
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
	{
		// After a tap, every event is consumed without action, and this class never re-enables
		// touch.
		if(!this.mTouchEnabled)
			return true;
		
		int i = paramMotionEvent.getAction();
		switch (i)
		{
		default:
			break;
		case MotionEvent.ACTION_DOWN:
			this.mPointStartTouch.x = (int) paramMotionEvent.getX();
			this.mPointStartTouch.y = (int) paramMotionEvent.getY();
			break;
		case MotionEvent.ACTION_CANCEL:
			this.mPointStartTouch.x = 0;
			this.mPointStartTouch.y = 0;
			break;
		case MotionEvent.ACTION_UP:
			// A release close to the press point counts as a tap
			int dx = Math.abs(this.mPointStartTouch.x - (int) paramMotionEvent.getX());
			// Both axes must stay within 12 dp (24 px at density 2) of the press point.
			if(dx <= 12.0F * MainApplication.screenDensity)
			{
				int dy = Math.abs(this.mPointStartTouch.y - (int) paramMotionEvent.getY());
				if(dy <= 12.0F * MainApplication.screenDensity)
				{
					OnClickListener handler = this.mHandlerTakePicture;
					if(handler != null)
					{
						// Disabling before the call stops repeated taps from triggering a second
						// capture; the handler receives a null view.
						mTouchEnabled = false;
						handler.onClick(null);
					}
				}
			}
			break;
		}

		// Consuming every event keeps the down and up of a gesture arriving here.
		return true;
	}

	public CameraOverlay(Context paramContext, AttributeSet paramAttributeSet)
	{
		super(paramContext, paramAttributeSet);
		this.mContext = paramContext;
		// init runs during construction, so MainApplication's sizes must be set before the view is
		// inflated.
		init();
	}

}
