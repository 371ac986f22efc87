/*
 * Shows a bitmap in an ImageView with pinch zoom and one-finger panning, by setting a scale matrix
 * on the image and moving the view's scroll offset. displayImage fits the image to the canvas and
 * sets the zoom limits, and the touch listener then updates scale and scroll as gestures arrive. A
 * layout change refits the image when the current scale drops below the fit scale for the new
 * size. A negative scroll offset centers an image smaller than the canvas.
 */
package nz.co.lorvario.toolkit.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ZoomImageView implements View.OnLayoutChangeListener
{

	ImageView	imgView;
	int			imgW;
	int			imgH;
	int imageViewPosX;
	int imageViewPosY;
	float		scale = 1;
	/**
	 * Last touch point in view coordinates; each pan step scrolls by the difference from it, then
	 * replaces it.
	 */
	float		mx, my;
	private int canvasW;
	private int canvasH;
	/**
	 * Scale last written to the image matrix; zoomCheckImage returns early when the clamped scale
	 * equals it.
	 */
	private float prevScale=1;
	/**
	 * Pivot in unscaled image pixels that a pinch keeps under the finger midpoint, or -1 when
	 * unset, in which case that axis is centered instead.
	 */
	int picPivotPosX;
	int picPivotPosY;
	float scaleResolution=300;
	boolean		zoomMode = false;
	/**
	 * Scale and finger distance captured when the second finger goes down; each pinch step is
	 * measured from these, not from the previous step.
	 */
	float		lastRatio = 1;
	float		lastDist = 0;
	private float minRatio=1;
	private float maxRatio=5;
	private float scaleMultCoef=2;
	Point				displaySize	= new Point();

	public ZoomImageView(ImageView imgView, Activity activity)
	{
		this.imgView = imgView;
		imgView.addOnLayoutChangeListener(this);

		activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
		// This is the finger travel that doubles the zoom: a 1080x1920 display has a diagonal of
		// about 2203, giving about 881 pixels.
		scaleResolution = (float) Math.sqrt(displaySize.x * displaySize.x + displaySize.y * displaySize.y)/2.5f;

		bindTouchListener();
	}

	public void displayImage(Bitmap img, int canvasWidth, int canvasHeight)
	{
		imgH = img.getHeight();
		imgW = img.getWidth();
		canvasW = canvasWidth;
		canvasH = canvasHeight;
		imgView.setImageBitmap(img);
		centerFitImage();
	}

	private void bindTouchListener()
	{
		imgView.setOnTouchListener(new View.OnTouchListener()
		{

			@Override
			public boolean onTouch(View view, MotionEvent event)
			{
				switch (event.getAction())
				{

					case MotionEvent.ACTION_DOWN:
						mx = event.getX();
						my = event.getY();
						break;

					case MotionEvent.ACTION_MOVE:
						if (zoomMode)
						{
							if(event.getPointerCount()<2){
								zoomMode=false;
							}else {

								// The pivot is recorded only on the first move of a pinch, and
								// only on an axis where the scaled image fills the canvas; with
								// scale 1, scroll 100 and midpoint 300, the pivot is image pixel
								// 400.
								if (scale*imgW >= getCanvasWidth())
								{
									if (picPivotPosX == -1 && event.getPointerCount()>1)
									{
										imageViewPosX = (int) ((event.getX(0) + event.getX(1)) / 2f);
										picPivotPosX = (int) ((imageViewPosX + imgView.getScrollX()) / scale);
									}
								} else
								{
									picPivotPosX = -1;
								}

								if (scale*imgH >= getCanvasHeight()){
									if (picPivotPosY == -1 && event.getPointerCount()>1)
									{
										imageViewPosY = (int) ((event.getY(0) + event.getY(1)) / 2f);
										picPivotPosY = (int) ((imageViewPosY + imgView.getScrollY()) / scale);
									}
								} else
								{
									picPivotPosY = -1;
								}

								float newDist = spacing(event);
								// Spreading uses lastRatio*(1+r) and pinching uses
								// lastRatio/(1-r), so equal travel either way gives reciprocal
								// factors: with r = ±0.5 from scale 1 the result is 1.5 or about
								// 0.667.
								float ratio = (newDist - lastDist) / scaleResolution;


								float zoomRatio=lastRatio;
								if(ratio>=0) {
									zoomRatio=lastRatio* (1 + ratio);
								}else if(ratio<0){
									zoomRatio=lastRatio / (1 - ratio);
								}

								// Changes of 0.005 or less are ignored, so tiny jitter does not
								// rescroll the image.
								if (Math.abs(scale - zoomRatio) > .005)
								{

									scale = zoomRatio;

									zoomCheckImage();

								}
							}

						} else
						{
							float moveX = event.getX();
							float moveY = event.getY();
							// Deltas are last minus current, so dragging right scrolls left and
							// the image follows the finger.
							imgView.scrollBy(getMoveX(mx - moveX), getMoveY(my - moveY));
							mx = moveX;
							my = moveY;
						}
						break;
					case MotionEvent.ACTION_POINTER_UP:
					case MotionEvent.ACTION_POINTER_2_UP:
						// When a finger lifts, the last point moves to the remaining finger, so
						// the next pan step does not jump by the distance between the fingers.
						if(event.getActionIndex()==0){

								if(event.getPointerCount()>1) {
									mx = event.getX(1);
									my = event.getY(1);
								}

						}else if(event.getActionIndex()==1){
							if(event.getPointerCount()>0) {
								mx = event.getX(0);
								my = event.getY(0);
							}
						}
						zoomMode = false;
						break;

					// if we have more points -> zoom active
					case MotionEvent.ACTION_POINTER_2_DOWN:
					case MotionEvent.ACTION_POINTER_DOWN:
						zoomMode = true;
						lastRatio = scale;
						lastDist = spacing(event);

						// Cleared so the first move of the new pinch records the pivots from the
						// current finger midpoint.
						picPivotPosX = -1 ;
						picPivotPosY = -1 ;

						break;
				}

				return true;
			}

		});
	}

	final float spacing(MotionEvent event) {
		float p0x=event.getX(0);float p1x=event.getX(1);
		float p0y=event.getY(0);float p1y=event.getY(1);
		float x = p0x - p1x;
		float y = p0y - p1y;
		return (float)Math.sqrt(x * x + y * y);
	}

	final int getMoveX(float scrollByX)
	{
		int canvasSize = getCanvasWidth();
		int imageSize = (int) (imgW * scale);

		// With image 2000, canvas 1000 and scrollX 900, a delta of 300 would reach 1200 and is cut
		// to 100, and a delta going below zero returns -scrollX, landing exactly at 0.
		int maxDeviationX = imageSize - canvasSize;
		int scrollX = 0;
		if (imageSize > canvasSize)
		{
			scrollX = imgView.getScrollX();
		}

		if (imageSize > canvasSize)
		{
			// Panning is allowed only when the image is wider than the canvas, and the scroll is
			// held between 0 and image width minus canvas width.
			if (((int) (scrollByX + scrollX)) > maxDeviationX)
			{
				return maxDeviationX - scrollX;
			}
			else if (((int) (scrollByX + scrollX)) > 0)
			{
				return (int) scrollByX;
			}
			return -scrollX;

		}
		// A narrower image returns 0, so the centered negative scroll stays put.
		return 0;
	}

	final int getMoveY(float scrollByY)
	{
		int canvasSize = getCanvasHeight();
		int imageSize = (int) (imgH * scale);
		int maxDeviationY = imageSize - canvasSize;
		int scrollY = 0;
		if (imageSize > canvasSize)
		{
			scrollY = imgView.getScrollY();
		}

		if (imageSize > canvasSize)
		{
			if (((int) (scrollByY + scrollY)) > maxDeviationY)
			{
				return maxDeviationY - scrollY;
			}
			else if (((int) (scrollByY + scrollY)) > 0)
			{
				return (int) scrollByY;
			}
			return -scrollY;

		}
		return 0;
	}

	private void centerFitImage()
	{
		int canvasWidth = getCanvasWidth();
		int canvasHeight = getCanvasHeight();


		float minRatioByWidth = (float) (canvasWidth * 1) / imgW;
		float minRatioByHeight = (float) (canvasHeight * 1) / imgH;

		// The smaller ratio fits the whole image: a 1080x1920 canvas and a 4000x3000 image give
		// 0.27 and 0.64, so the scale is 0.27 and the maximum zoom is 0.54.
		float minRatio = minRatioByWidth > minRatioByHeight ? minRatioByHeight : minRatioByWidth;

		scale = minRatio;
		this.minRatio = minRatio;
		this.maxRatio = minRatio * scaleMultCoef;

		zoomCheckImage();

		setImageCenter();
	}

	private void setImageCenter()
	{

		int canvasWidth = getCanvasWidth();
		int canvasHeight = getCanvasHeight();
		int imageViewWidth = (int) (scale * imgW);
		int imageViewHeight = (int) (scale * imgH);
		canvasWidth = canvasWidth - imageViewWidth;
		canvasHeight = canvasHeight - imageViewHeight;
		int left = canvasWidth / 2;
		int top = canvasHeight / 2;

		imgView.scrollTo(-left, -top);
	}

	final void zoomCheckImage()
	{

		if (scale < minRatio)
		{
			scale = minRatio;
		}
		if (scale > maxRatio)
		{
			scale = maxRatio;
		}
		if (prevScale == scale)
		{
			return;
		}
		prevScale = scale;

		int canvasWidth = getCanvasWidth();
		int canvasHeight = getCanvasHeight();
		float imageViewWidth = imgW * scale;
		float imageViewHeight = imgH * scale;

		Matrix matrix = new Matrix();

		matrix.setScale(scale, scale);
		imgView.setImageMatrix(matrix);

		int left = 0;
		int top = 0;

		// width check

			if (picPivotPosX != -1)
			{
				// Scrolling by pivot*scale minus the midpoint keeps the pivot under the fingers:
				// pivot 400 at scale 2 is 800, minus midpoint 300 gives scroll 500, which puts
				// that pixel back at 300.
				float scalePivotPos = picPivotPosX * scale;
				if(scalePivotPos>imageViewPosX) {
					left = (int) (scalePivotPos - imageViewPosX);
				}
				if (left + canvasWidth > imageViewWidth)
				{
					left = (int) (imageViewWidth - canvasWidth);
				}

			}
			else
			{
				// For a smaller image this is negative and centers it; for a larger one it is
				// positive and shows the image's middle.
				left = (int) -((canvasWidth - imageViewWidth) / 2);
			}


		// height check

			if (picPivotPosY != -1)
			{
				float scalePivotPos = picPivotPosY * scale;
				if(scalePivotPos>imageViewPosY) {
					top = (int) (scalePivotPos - imageViewPosY);
				}
				if (top + canvasHeight > imageViewHeight)
				{
					top = (int) (imageViewHeight - canvasHeight);
				}

			}
			else
			{
				top = (int) -((canvasHeight - imageViewHeight) / 2);
			}


		imgView.scrollTo(left, top);
	}

	final int getCanvasHeight()
	{
		return imgView.getMeasuredHeight() == 0 ? canvasH : imgView.getMeasuredHeight();
	}

	final int getCanvasWidth()
	{
		return imgView.getMeasuredWidth() == 0 ? canvasW : imgView.getMeasuredWidth();
	}

	public void refresh(){
		centerFitImage();
	}

    @Override
    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7)
    {
		// Refits only when the scale is below the fit scale for the new size, so a zoomed-in image
		// keeps its zoom across layout changes.
		if(scale<Math.min((1f*getCanvasWidth())/imgW,(1f*getCanvasHeight())/imgH)){
			refresh();
		}
	}
}
