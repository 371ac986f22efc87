/*
 * Draws the overlay over a camera preview: colored letterbox bands outside a viewport rectangle, a
 * border around the viewport and, while corners are shown, a highlighted quadrilateral built from
 * four corner points written into the public mPointTL/TR/BL/BR fields. Geometry, paint and
 * typeface are built lazily on the first onDraw from the activity's preview size and its
 * fractional viewport rectangle. onDraw accepts the corners only when each lies in its outer band
 * of the viewport and all four angles are within 85 to 95 degrees, then holds that shape for one
 * second. In mode 0 it calls CameraActivity.onTakePicture once the shape has stayed valid past its
 * deadline. In other modes a short tap inside the viewport makes the same call and disables touch
 * until setEnableTouch is called.
 */
package com.lanteza.features.rdc.vertifi.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat$1;

import com.pridalia.cardhub.R;
import com.lanteza.features.rdc.vertifi.StartupActivity;
import com.lanteza.features.rdc.vertifi.activities.CameraActivity;

import kotlinx.coroutines.AwaitKt$1;

public class CameraOverlay extends View implements View.OnTouchListener
{

	/**
	 * Viewport edges in view pixels, computed in the first onDraw; they stay 0 until then, so taps
	 * before the first draw never pass the inside test.
	 */
	private int mLeft, mTop, mRight, mBottom, mWidth, mHeight;
	private Point mPointStartTouch;

	private boolean mTouchEnabled;
	private long mTimeDeferredDisable, mTimeDeferredTakePicture;
	private int mCameraMode, mColorLetterbox, mColorBorder, mColorCornerStroke, mColorCornerFill, mColorShadow, mColorText;
	private Rect mRectLetterboxTop, mRectLetterboxBottom, mRectLetterboxLeft, mRectLetterboxRight;
	private Path mPathGrid, mPathViewport;
	private Rect mCropBounds;
	private CameraActivity mCameraActivity;
	private Paint mPaint;
	private float mStrokeWidthBorder, mStrokeWidthCorners;
	private Typeface mTypeFaceHelvetica;
	private int mTextSizeAction, mActionButtonY, mActionTextPadding;
	private Bitmap mBitmapAction;
	private String mActionText;
	private boolean mShowCorners;
	
	/**
	 * Corner candidates read on every onDraw; a coordinate of 0 or less means that corner is
	 * absent.
	 */
	public Point mPointTL, mPointTR, mPointBL, mPointBR;
	/**
	 * Last accepted quadrilateral, held while mTimeDeferredDisable has not expired; a zero TL
	 * point means nothing is held.
	 */
	private Point mLastKnownPointTL, mLastKnownPointTR, mLastKnownPointBL, mLastKnownPointBR;
	
	public CameraOverlay ( Context context )
	{
		super ( context );
		init ( context );
	}

	private void init ( Context context )
	{
		// The context must be a CameraActivity or this cast throws ClassCastException.
		mCameraActivity = (CameraActivity) context;
		setLayerType ( LAYER_TYPE_SOFTWARE, null );
		setOnTouchListener ( this );
		mActionText = "";
		mShowCorners = false;
		mCameraMode = 1;
		mPointStartTouch = new Point ( 0, 0 );
		mTouchEnabled = true;
		mTimeDeferredDisable = -1;
		mTimeDeferredTakePicture = -1;
		mTextSizeAction = (int) context.getResources ( ).getDimension ( R.dimen.fontAction );
		mStrokeWidthBorder = 2 * StartupActivity.ScreenDensity;
		mStrokeWidthCorners = 6 * StartupActivity.ScreenDensity;
		// The view size is fixed here from the preview size, and onMeasure reports it regardless
		// of the parent's measure specs.
		mWidth = mCameraActivity.sizePreview.width ( );
		mHeight = mCameraActivity.sizePreview.height ( );
		mPointTL = new Point ( );
		mPointTR = new Point ( );
		mPointBL = new Point ( );
		mPointBR = new Point ( );
		mLastKnownPointTL = new Point ( );
		mLastKnownPointTR = new Point ( );
		mLastKnownPointBL = new Point ( );
		mLastKnownPointBR = new Point ( );
		
		mColorText = ContextCompat.getColor(mCameraActivity, com.bristolcountysavings.imobile.R.color.overlaytext);

		
		mColorLetterbox = ContextCompat.getColor(mCameraActivity, com.bristolcountysavings.imobile.R.color.colorPrimary);
		mColorBorder = ContextCompat.getColor(mCameraActivity, com.bristolcountysavings.imobile.R.color.overlayborder);
		mColorCornerFill = ContextCompat.getColor( mCameraActivity, com.bristolcountysavings.imobile.R.color.overlaycornerfill);
		mColorCornerStroke =ContextCompat.getColor(mCameraActivity, com.bristolcountysavings.imobile.R.color.overlaycornerstroke);
		mColorShadow = ContextCompat.getColor( mCameraActivity, com.bristolcountysavings.imobile.R.color.overlayshadow );
	}

	public void setEnableTouch ( )
	{
		mTouchEnabled = true;
	}

	/**
	 * Mode 0 shows corners and lets onDraw take the picture itself with touch off; mode 1 shows
	 * corners and allows taps; mode 2 turns touch off and hides corners and text only when the
	 * previous mode was not 0. Any other value only clears the pending picture and stores the
	 * mode.
	 */
	public void setCameraMode ( int cameraMode )
	{
		switch ( cameraMode )
		{
		case 0:
			mShowCorners = true;
			mActionText = mCameraActivity.getResources ( ).getString ( com.bristolcountysavings.imobile.R.string.camera_auto_message );
			mBitmapAction = BitmapFactory.decodeResource ( mCameraActivity.getResources ( ), R.drawable.ic_camera_alt_white_24dp );
			mTouchEnabled = false;
			break;
		case 2:
			if ( mCameraMode != 0 )
			{
				mShowCorners = false;
				mActionText = "";
			}
			mTouchEnabled = false;
			break;
		case 1:
			mShowCorners = true;
			mActionText = mCameraActivity.getResources ( ).getString ( com.bristolcountysavings.imobile.R.string.camera_manual_message );
			mBitmapAction = BitmapFactory.decodeResource ( mCameraActivity.getResources ( ), R.drawable.ic_camera_alt_black_24dp );
			mTouchEnabled = true;
			break;
		}
		// Clearing the pending deadline means a switch back to mode 0 must see a fresh valid shape
		// before it fires.
		mTimeDeferredTakePicture = -1;
		mCameraMode = cameraMode;
		invalidate ( );
	}

	public boolean isLiveCornersEnabled ( )
	{
		return mShowCorners;
	}

	@Override
	protected void onMeasure ( int widthMeasureSpec, int heightMeasureSpec )
	{
		setMeasuredDimension ( mWidth, mHeight );
	}

	@Override
	public boolean onTouch ( View v, MotionEvent event )
	{
		if ( !mTouchEnabled )
		{
			return true;
		}
		switch ( event.getAction ( ) )
		{
		case MotionEvent.ACTION_DOWN:
			mPointStartTouch.x = (int) event.getX ( );
			mPointStartTouch.y = (int) event.getY ( );
			break;
		case MotionEvent.ACTION_UP:
			// Both the start and end of the gesture count: the start must be strictly inside the
			// viewport and the finger must move at most 12 dp on each axis, e.g. 24 px at density
			// 2.
			if ( mPointStartTouch.x > mLeft && mPointStartTouch.x < mRight && mPointStartTouch.y > mTop && mPointStartTouch.y < mBottom )
			{
				float TOUCH_MARGIN = 12 * StartupActivity.ScreenDensity;
				if ( ( Math.abs ( mPointStartTouch.x - (int) event.getX ( ) ) <= TOUCH_MARGIN ) && ( Math.abs ( mPointStartTouch.y - (int) event.getY ( ) ) <= TOUCH_MARGIN ) )
				{
					// Touch is switched off before the call so repeated taps cannot request a
					// second picture.
					mTouchEnabled = false;
					mCameraActivity.onTakePicture ( event, mCameraMode );
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// Resetting to 0,0 makes a later UP fail the inside test whenever mLeft is not
			// negative.
			mPointStartTouch.x = 0;
			mPointStartTouch.y = 0;
			break;
		}
		return true;
	}

	/**
	 * Tolerance of 5 degrees around a right angle for each corner of the detected shape.
	 */
	private final float VIP_CORNER_ANGLE_MIN = 85;
	private final float VIP_CORNER_ANGLE_MAX = 95;
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw ( Canvas canvas )
	{

		if ( mPaint == null )
		{
			mPaint = new Paint ( );
			mLeft = (int) ( mWidth * mCameraActivity.rectViewportPreview.left );
			mTop = (int) ( mHeight * mCameraActivity.rectViewportPreview.top );
			mRight = (int) ( mWidth * mCameraActivity.rectViewportPreview.right );
			mBottom = (int) ( mHeight * mCameraActivity.rectViewportPreview.bottom );
			//Inner bounds that the detected corners have to reach
			mCropBounds = new Rect();	
			// Each corner must reach past 20% of the width and 30% of the height from its edges;
			// e.g. a viewport x 100..500, y 100..700 gives bounds x 180..420, y 280..520, so TL
			// needs x <= 180 and y <= 280.
			mCropBounds.left = mLeft + (int)((mRight - mLeft) *.2);
			mCropBounds.top = mTop + (int)((mBottom - mTop) * .3);
			mCropBounds.right = mRight - (int)((mRight - mLeft) *.2);
			mCropBounds.bottom = mBottom - (int)((mBottom - mTop) * .3);
			mPathGrid = new Path ( );
			mPathViewport = new Path ( );
			mPathViewport.addRect(new RectF(mLeft, mTop, mRight, mBottom), Path.Direction.CW);
			
			int typefaceKey = AwaitKt$1.substring ( );
			String typefaceName = typefaceKey * 3 % typefaceKey != 0 ? WindowInsetsControllerCompat$1.split ( 3, "RSKl^_Cy|8]M~CSyIGWaN@Svx/SrVGW2JCWjNO:Nl4F~mWWgJ&,evOLi" ) : "R~pk{kibc";
			mTypeFaceHelvetica = Typeface.create ( AwaitKt$1.substring ( typefaceName, 26 ), Typeface.NORMAL );

			if ( mTop > 0 )
				mRectLetterboxTop = new Rect ( 0, 0, mWidth, mTop );
			if ( mBottom < mHeight )
				mRectLetterboxBottom = new Rect ( 0, mBottom, mWidth, mHeight );

			if ( mLeft > 0 )
				mRectLetterboxLeft = new Rect ( 0, mTop, mLeft, mBottom );
			if ( mRight < mWidth )
				mRectLetterboxRight = new Rect ( mRight, mTop, mWidth, mBottom );

			mActionTextPadding = (int) ( 8 * StartupActivity.ScreenDensity );
			// Text baseline sits below the vertical center by the text size plus padding, e.g.
			// height 1000, text 40, padding 16 gives 556; the bitmap is drawn above the center.
			mActionButtonY = ( mHeight / 2 ) + mTextSizeAction + mActionTextPadding;
		}

		mPaint.setStyle ( Paint.Style.FILL );

		mPaint.setColor ( mColorLetterbox );
		if ( mRectLetterboxTop != null )
			canvas.drawRect ( mRectLetterboxTop, mPaint );
		if ( mRectLetterboxBottom != null )
			canvas.drawRect ( mRectLetterboxBottom, mPaint );
		if ( mRectLetterboxLeft != null )
			canvas.drawRect ( mRectLetterboxLeft, mPaint );
		if ( mRectLetterboxRight != null )
			canvas.drawRect ( mRectLetterboxRight, mPaint );

		if ( mShowCorners )
		{
			int numCornersInside = 0;
			double angle1, angle2, angle3, angle4;

			long timeNow = System.currentTimeMillis ( );
			if ( mPointTL.x > 0 && mPointTL.y > 0 &&  mPointTL.x <= mCropBounds.left && mPointTL.y <= mCropBounds.top )
			{
				numCornersInside++;
			}
			if ( mPointBL.x > 0 && mPointBL.y > 0 && mPointBL.x <= mCropBounds.left && mPointBL.y >= mCropBounds.bottom )
			{
				numCornersInside++;
			}
			if ( mPointTR.x > 0 && mPointTR.y > 0 && mPointTR.x >= mCropBounds.right && mPointTR.y <= mCropBounds.top )
			{
				numCornersInside++;
			}
			if ( mPointBR.x > 0 && mPointBR.y > 0 && mPointBR.x >= mCropBounds.right && mPointBR.y >= mCropBounds.bottom )
			{
				numCornersInside++;
			}
			
			// Each angle is measured at one corner between its two neighbours; a point equal to a
			// neighbour yields NaN, which fails every range check.
			angle1 = onGetAngle ( mPointTL, mPointTR, mPointBL );
			angle2 = onGetAngle ( mPointTR, mPointTL, mPointBR );
			angle3 = onGetAngle ( mPointBL, mPointTL, mPointBR );
			angle4 = onGetAngle ( mPointBR, mPointTR, mPointBL );
			
			if ( ( numCornersInside == 4 ) && ( angle1 >= VIP_CORNER_ANGLE_MIN ) && ( angle1 <= VIP_CORNER_ANGLE_MAX ) && ( angle2 >= VIP_CORNER_ANGLE_MIN ) && ( angle2 <= VIP_CORNER_ANGLE_MAX ) && ( angle3 >= VIP_CORNER_ANGLE_MIN ) && ( angle3 <= VIP_CORNER_ANGLE_MAX ) && ( angle4 >= VIP_CORNER_ANGLE_MIN ) && ( angle4 <= VIP_CORNER_ANGLE_MAX ) )
			{
				// A valid frame pushes the hold deadline one second ahead, while the picture
				// deadline is set only once, e.g. valid at 5000 ms sets both to 6000 and later
				// valid frames move only the hold deadline.
				mTimeDeferredDisable = timeNow + 1000;
				if ( mCameraMode == 0 && mTimeDeferredTakePicture == -1 )
				{
					mTimeDeferredTakePicture = mTimeDeferredDisable;
				}
				mLastKnownPointTL.x = mPointTL.x;
				mLastKnownPointTL.y = mPointTL.y;
				mLastKnownPointTR.x = mPointTR.x;
				mLastKnownPointTR.y = mPointTR.y;
				mLastKnownPointBL.x = mPointBL.x;
				mLastKnownPointBL.y = mPointBL.y;
				mLastKnownPointBR.x = mPointBR.x;
				mLastKnownPointBR.y = mPointBR.y;
			}

			// Because mTimeDeferredDisable starts at -1, any frame with fewer than four corners
			// inside, and no held shape, lands here; the early return also skips the viewport
			// border for that frame.
			if ( timeNow >= mTimeDeferredDisable && numCornersInside < 4 )
			{
				mLastKnownPointTL.x = 0;
				mLastKnownPointTL.y = 0;
				mLastKnownPointTR.x = 0;
				mLastKnownPointTR.y = 0;
				mLastKnownPointBL.x = 0;
				mLastKnownPointBL.y = 0;
				mLastKnownPointBR.x = 0;
				mLastKnownPointBR.y = 0;

				mTimeDeferredDisable = -1;

				mTimeDeferredTakePicture = -1;
				return;
			}

			// Only a held quadrilateral is drawn, so the highlight lasts up to one second after
			// the live corners stop qualifying.
			if ( mLastKnownPointTL.x != 0 && mLastKnownPointTL.y != 0 )
			{
				if ( mActionText.length ( ) > 0 )
				{
					mPaint.setAlpha ( 224 );
					mPaint.setStyle ( Paint.Style.FILL );
					mPaint.setColor ( mColorText );
					mPaint.setAntiAlias ( true );
					mPaint.setTypeface ( mTypeFaceHelvetica );
					mPaint.setTextAlign ( Paint.Align.CENTER );
					mPaint.setTextSize ( mTextSizeAction );
					mPaint.setShadowLayer ( 4 * StartupActivity.ScreenDensity, 1, -1, mColorShadow );
					canvas.drawText ( mActionText, mWidth / 2.0f, mActionButtonY, mPaint );

					if ( mBitmapAction != null )
					{
						canvas.drawBitmap ( mBitmapAction, ( mWidth / 2.0f ) - ( mBitmapAction.getWidth ( ) / 2.0f ), ( mHeight / 2.0f ) - mBitmapAction.getHeight ( ) - mActionTextPadding, mPaint );
					}
				}
				mPaint.setColor ( mColorCornerFill );
				mPaint.setStyle ( Paint.Style.FILL );
				mPathGrid.reset ( );
				mPathGrid.moveTo ( mLastKnownPointTL.x, mLastKnownPointTL.y );
				mPathGrid.lineTo ( mLastKnownPointTR.x, mLastKnownPointTR.y );
				mPathGrid.lineTo ( mLastKnownPointBR.x, mLastKnownPointBR.y );
				mPathGrid.lineTo ( mLastKnownPointBL.x, mLastKnownPointBL.y );
				mPathGrid.lineTo ( mLastKnownPointTL.x, mLastKnownPointTL.y );
				mPathGrid.close ( );

				// Excluding the quadrilateral from the clip fills only the viewport area around
				// it; the clip stays in effect for the rest of this draw.
				canvas.clipPath ( mPathGrid, Region.Op.DIFFERENCE );
				canvas.drawPath ( mPathViewport, mPaint );

				mPaint.setColor ( mColorCornerStroke );
				mPaint.setStyle ( Paint.Style.STROKE );
				mPaint.setStrokeWidth ( mStrokeWidthCorners );
				// Each outline vertex is pushed outward by half the stroke width so the stroke
				// lies outside the filled shape, e.g. 6 px at density 2.
				float strokeOffset = mStrokeWidthCorners / 2;
				mPathGrid.reset ( );
				mPathGrid.moveTo ( mLastKnownPointTL.x - strokeOffset, mLastKnownPointTL.y - strokeOffset );
				mPathGrid.lineTo ( mLastKnownPointTR.x + strokeOffset, mLastKnownPointTR.y - strokeOffset );
				mPathGrid.lineTo ( mLastKnownPointBR.x + strokeOffset, mLastKnownPointBR.y + strokeOffset );
				mPathGrid.lineTo ( mLastKnownPointBL.x - strokeOffset, mLastKnownPointBL.y + strokeOffset );
				mPathGrid.lineTo ( mLastKnownPointTL.x - strokeOffset, mLastKnownPointTL.y - strokeOffset );

				mPathGrid.close ( );
				canvas.drawPath ( mPathGrid, mPaint );
			}
			
			// The picture needs the deadline passed and all four corners still inside; the angle
			// checks are not repeated here.
			if ( mTimeDeferredTakePicture > 0 && timeNow > mTimeDeferredTakePicture && numCornersInside == 4 )
			{
				if ( mCameraMode == 0 )
				{
						mCameraActivity.onTakePicture ( null, mCameraMode );
				}
			}

		}
		
		// The border is drawn on every frame that does not return early, after the corner layers.
		mPaint.setStyle ( Paint.Style.STROKE );
		mPaint.setColor ( mColorBorder );
		mPaint.setStrokeWidth ( mStrokeWidthBorder );
		mPaint.clearShadowLayer ( );
		mPathGrid.reset ( );
		mPathGrid.moveTo ( mLeft, mTop );
		mPathGrid.lineTo ( mRight, mTop );
		mPathGrid.lineTo ( mRight, mBottom );
		mPathGrid.lineTo ( mLeft, mBottom );
		mPathGrid.lineTo ( mLeft, mTop );

		mPathGrid.close ( );
		canvas.drawPath ( mPathGrid, mPaint );

		super.onDraw ( canvas );
	}
		
	// Angle at corner a between the edges a->b and a->c, in degrees
	private static double onGetAngle ( Point a, Point b, Point c )
	{
		double ab, bc, ac;
		// Dot product of the two edge vectors divided by the product of their lengths gives the
		// cosine, which acos turns into radians and the factor converts to degrees, e.g. edges
		// (10,0) and (0,10) give cosine 0 and 90 degrees.
		ab = ( b.x - a.x ) * ( c.x - a.x ) + ( b.y - a.y ) * ( c.y - a.y );
		ac = Math.hypot ( ( b.x - a.x ), ( b.y - a.y ) );
		bc = Math.hypot ( ( c.x - a.x ), ( c.y - a.y ) );
		return ( Math.acos ( ab / ( ac * bc ) ) * ( 180 / Math.PI ) );

	}
}
