/*
 * Captures one side of a check and turns it into two byte arrays: a colour JPEG in mBytesColor and
 * a black-and-white PNG in mBytesBW. Work passes between threads in a fixed order. The camera view
 * hands the photo to onPictureTaken on the main thread, ProcessImageTask runs the VIP engine on
 * the disk executor, and onImageProcessed picks up the result back on the main thread. The same
 * VIP instance keeps the bound image between calls, so BrightnessTask can later redraw only the
 * black-and-white image. The overlay's mode (0 or 1 from the mode toggle, 2 while a photo is
 * processed) and the enabled state of the slider and buttons gate the user's input at each step.
 */
package com.lanteza.features.rdc.vertifi.activities;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bristolcountysavings.imobile.R;
import com.lanteza.features.rdc.vertifi.AppExecutors;
import com.lanteza.features.rdc.vertifi.StartupActivity;
import com.lanteza.features.rdc.vertifi.model.DepositModel;
import com.lanteza.features.rdc.vertifi.views.CameraOverlay;
import com.lanteza.features.rdc.vertifi.views.CameraPreview;
import com.lanteza.features.rdc.vertifi.views.FocusRectView;
import com.lanteza.features.rdc.vertifi.views.VIPViewUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import kotlinx.coroutines.AwaitKt$1;
import nz.co.lorvario.toolkit.ui.ZoomImageView;
import vip.VIP;

/**
 * The Vertifi check capture, opened by StartupActivity: the camera preview under the check guide
 * (CameraOverlay). A tap in the guide, or in auto mode the overlay once it sees the check's corners,
 * takes the photo; the image engine crops it and makes the black-and-white image off the main thread,
 * then the preview offers retake, a brightness slider and accept.
 */
public class CameraActivity extends AppCompatActivity {

    /**
     * rawImage holds the camera's bytes only until ProcessImageTask decodes them, and is then set
     * back to null. mBytesBW is rewritten by every brightness change, so it always holds the last
     * slider value's image. mBytesColor is written once per accepted processing run.
     */
    byte[] rawImage, mBytesBW, mBytesColor;
    boolean mIsFront;
    /**
     * Only item.frontImage is read here: when the back is captured, the front's image rectangle is
     * handed to the engine as a reference.
     */
    final DepositModel mDepositModel = new DepositModel();
    /**
     * Holds state across calls: onProcessImageBWBindImage binds the colour image, and both later
     * BW draw calls use that binding without receiving a bitmap. Both ProcessImageTask and
     * BrightnessTask use it from the disk executor.
     */
    final VIP mVIP = new VIP();
    /** The preview's size in pixels and the photo's; the guide as fractions of the preview and of the photo. */
    public Rect sizePreview, sizeRawImage;
    /**
     * Fractions of the preview, from 0 to 1, not pixels.
     */
    public RectF rectViewportPreview;
    /**
     * Points to the same RectF object as rectViewportPreview (see onCreate), so changing one
     * changes the other.
     */
    RectF rectViewportPhoto;
    /** The one camera view: laid out as the preview, driven as the camera. */
    CameraPreview mCameraPreview, mCameraView;
    CameraOverlay mOverlay;
    FocusRectView mFocusRect;
    ImageView mZoomView;
    ZoomImageView mZoom;
    View mToolbarCamera, mToolbarPreview, mSpinner;
    TextView mTitle;
    CompoundButton mButtonFlash, mCameraMode;
    SeekBar mSliderBrightness;
    Button mButtonReject, mButtonAccept;
    /**
     * Ends with RESULT_OK and no result intent; StartupActivity passes that code on unchanged.
     */
    final View.OnClickListener mAcceptListener = view -> {
        setResult(RESULT_OK);
        finish();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VIPViewUtils.lockOrientation(this);
        setContentView(R.layout.vertifi_camera);
        // StartupActivity hands on MainActivity's request: 1200 is the front of the check, 1201 the back.
        mIsFront = getIntent().getIntExtra(StartupActivity.EXTRA_REQUEST_CODE, 1200) != 1201;
        mCameraPreview = mCameraView = findViewById(R.id.vertifiCameraPreview);
        mZoomView = findViewById(R.id.vertifiZoomView);
        mZoom = new ZoomImageView(mZoomView, this);
        mToolbarCamera = findViewById(R.id.vertifiToolbarCamera);
        mToolbarPreview = findViewById(R.id.vertifiToolbarPreview);
        mSpinner = findViewById(R.id.vertifiSpinner);
        mTitle = findViewById(R.id.vertifiTitle);
        mButtonFlash = findViewById(R.id.vertifiButtonFlash);
        mCameraMode = findViewById(R.id.vertifiCameraMode);
        mSliderBrightness = findViewById(R.id.vertifiSliderBrightness);
        mButtonReject = findViewById(R.id.vertifiButtonReject);
        mButtonAccept = findViewById(R.id.vertifiButtonAccept);
        mTitle.setText(mIsFront ? R.string.RdcFrontCheckImage : R.string.RdcBackCheckImage);

        // The preview fills the window; the guide is 90% of its width, at a check's 2.25:1, centred.
        sizePreview = new Rect(0, 0, VIPViewUtils.getWindowWidth(this), VIPViewUtils.getWindowHeight(this));
        // The guide's height as a fraction of the preview's height. For example, a 1080 x 2000
        // preview gives 0.9 * 1080 / 2.25 / 2000 = 0.216.
        float height = 0.9f * sizePreview.width() / 2.25f / sizePreview.height();
        // Centres that height vertically: with 0.216 the guide runs from 0.392 to 0.608 of the
        // preview's height, and from 5% to 95% of its width.
        rectViewportPreview = new RectF(0.05f, (1 - height) / 2, 0.95f, (1 + height) / 2);
        // The photo's guide reuses the preview's fractions, which assumes the photo and the
        // preview frame the same area.
        rectViewportPhoto = rectViewportPreview;
        mOverlay = new CameraOverlay(this);
        mFocusRect = new FocusRectView(this);
        mFocusRect.setVisibility(View.INVISIBLE);
        ViewGroup frame = findViewById(R.id.vertifiCameraFrame);
        // Later children draw on top, so index 1 puts the overlay over the first child and index 2
        // puts the focus ring over the overlay.
        frame.addView(mOverlay, 1);
        frame.addView(mFocusRect, 2);

        // Mode 0 when the toggle is checked and 1 otherwise. The same mapping appears in the
        // toggle's listener, PreviewFadeOutListener and EnableTouchRunnable, so any change must be
        // made in all four places.
        mOverlay.setCameraMode(mCameraMode.isChecked() ? 0 : 1);
        mCameraMode.setOnCheckedChangeListener((button, auto) -> mOverlay.setCameraMode(auto ? 0 : 1));
        mButtonFlash.setOnCheckedChangeListener((button, on) -> mCameraView.setFlash(on));
        mSliderBrightness.setOnSeekBarChangeListener(new BrightnessListener(this));
        mButtonReject.setOnClickListener(new RejectListener(this));
        mButtonAccept.setOnClickListener(mAcceptListener);
        // Both buttons stay disabled and dimmed until a processed image exists to reject or
        // accept.
        setImageButtonEnabled(mButtonReject, false);
        setImageButtonEnabled(mButtonAccept, false);
        // Makes RESULT_CANCELED the default, so leaving by Back before accepting reports a cancel
        // to StartupActivity.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with stop in onPause, so the camera runs only while the screen is in the
        // foreground.
        mCameraView.start();
    }

    @Override
    protected void onPause() {
        mCameraView.stop();
        super.onPause();
    }

    void setImageButtonEnabled(Button button, boolean enabled) {
        button.setEnabled(enabled);
        // Dims a disabled button to 40% opacity, since disabling alone does not change how it
        // looks.
        button.setAlpha(enabled ? 1.0f : 0.4f);
    }

    /** The overlay's shot: at the tap, or at the guide's centre when the overlay fires it in auto mode. */
    public void onTakePicture(MotionEvent event, int cameraMode) {
        // A null event means the overlay fired the shot itself; the point is then the preview's
        // centre, not the guide's exact centre.
        Point point = event != null ? new Point((int) event.getX(), (int) event.getY())
                : new Point(mCameraPreview.getWidth() / 2, mCameraPreview.getHeight() / 2);
        onShowFocusRect(point, true);
    }

    /** Shows the focus ring at the point while the camera focuses there, or takes the photo. */
    void onShowFocusRect(Point point, boolean takePicture) {
        // Offsets by half the ring's size so the ring is centred on the point; before the ring's
        // first layout its size is 0 and it is placed at its corner.
        mFocusRect.setX(point.x - mFocusRect.getWidth() / 2f);
        mFocusRect.setY(point.y - mFocusRect.getHeight() / 2f);
        mFocusRect.setVisibility(View.VISIBLE);
        Animation fade = new AlphaAnimation(1.0f, 0.0f);
        fade.setDuration(1000L);
        // Keeps the ring fully transparent after the fade, even though its visibility stays
        // VISIBLE.
        fade.setFillAfter(true);
        mFocusRect.startAnimation(fade);
        // The camera view's takePicture and focus return false when the action could not start;
        // onPictureTaken is then never called.
        if (!(takePicture ? mCameraView.takePicture() : mCameraView.focus())) {
            // No camera: the overlay takes taps again.
            mOverlay.post(new EnableTouchRunnable(this));
        }
    }

    /** The photo: the camera controls fade out and the image work starts behind a working dialog. */
    public void onPictureTaken(byte[] data) {
        rawImage = data;
        // Mode 2 keeps the overlay in its processing state until EnableTouchRunnable or
        // PreviewFadeOutListener puts back 0 or 1.
        mOverlay.setCameraMode(2);
        Animation fade = new AlphaAnimation(1.0f, 0.0f);
        fade.setDuration(400L);
        // A single Animation drives all five controls; its listener hides them once it ends, so
        // they do not reappear after the fade.
        fade.setAnimationListener(new CameraFadeOutListener(this));
        mOverlay.startAnimation(fade);
        mTitle.startAnimation(fade);
        mButtonFlash.startAnimation(fade);
        mCameraMode.startAnimation(fade);
        mToolbarCamera.startAnimation(fade);
        // Indeterminate and not cancelable, so the user cannot dismiss it while the engine works.
        // It travels with the task and comes back to onImageProcessed.
        ProgressDialog workingDialog = ProgressDialog.show(this, null, getString(R.string.vertifi_working), true, false);
        // The error list and message builder start empty here and are the same objects handed back
        // to onImageProcessed.
        AppExecutors.getInstance().diskIO().execute(new ProcessImageTask(this, new ArrayList<String>(), workingDialog, new StringBuilder()));
    }

    /** After the image work: the preview and its toolbar come in, then the image's errors or acceptance. */
    void onImageProcessed(ArrayList<String> errorList, ProgressDialog workingDialog, StringBuilder errorMessage) {
        mZoomView.setVisibility(View.VISIBLE);
        mToolbarPreview.setVisibility(View.VISIBLE);
        // Run directly, not posted, so the deposit result is handled on the main thread within
        // this call.
        new DepositResultRunnable(new DepositUploadCallback(this, errorList, workingDialog, errorMessage)).run();
    }

    static class ProcessImageTask
      implements Runnable
    {
      final CameraActivity activity;
      final ArrayList errorList;
      final ProgressDialog workingDialog;
      final StringBuilder errorMessage;

      ProcessImageTask(CameraActivity activity, ArrayList errorList, ProgressDialog workingDialog, StringBuilder errorMessage)
      {
        this.activity = activity;
        this.errorList = errorList;
        this.workingDialog = workingDialog;
        this.errorMessage = errorMessage;
      }

      @Override
      public void run()
      {
        try
        {
          // With no photo, the task skips all work and still reports back below with an empty
          // error list.
          if (this.activity.rawImage != null)
          {
            this.errorList.clear();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            options.inInputShareable = true;
            Bitmap rawBitmap = BitmapFactory.decodeByteArray(this.activity.rawImage, 0, this.activity.rawImage.length, options);
            // Drops the JPEG bytes as soon as they are decoded, so they can be freed before the
            // large crop step.
            this.activity.rawImage = null;
            StartupActivity.onGC();

            Point[] corners = new Point[4];
            // A null rectangle marks a front capture; for the back, the front image's rectangle
            // comes from the deposit model.
            Rect frontRect = this.activity.mIsFront ? null : this.activity.mDepositModel.item.frontImage.getImageRect();
            // Finds the check's corners in the photo, filling corners and errorList, and returns
            // the cropped colour bitmap or null.
            Bitmap colorBitmap = this.activity.mVIP.onProcessImageCropLocate(rawBitmap, corners, this.errorList, frontRect, this.activity.rectViewportPhoto, this.activity.sizeRawImage);
            // The full-size decode is recycled right away; only the cropped bitmap is kept from
            // here on.
            rawBitmap.recycle();
            StartupActivity.onGC();
            if (colorBitmap != null) {
              // Straightens the crop using the corners found above; a null result skips all
              // remaining work.
              colorBitmap = this.activity.mVIP.onProcessImageCropTransform(colorBitmap, corners, this.errorList, this.activity.mIsFront ? null : this.activity.mDepositModel.item.frontImage.getImageRect());
            }
            if (colorBitmap != null)
            {
              if (this.errorList.size() == 0) {
                // Binds the colour image for the black-and-white draws, but only when locating and
                // transforming raised no errors.
                this.activity.mVIP.onProcessImageBWBindImage(colorBitmap);
              }
              int serviceKey = AwaitKt$1.substring();
              String serviceName = serviceKey * 4 % serviceKey != 0 ? AwaitKt$1.substring("RTH1OnDsJK=r", 31) : " !7-3/31";
              serviceName = AwaitKt$1.substring(serviceName, 225);
              // Only show the color preview on devices with enough memory
              if (((ActivityManager)this.activity.getSystemService(serviceName)).getMemoryClass() > 32)
              {
                // The scale that fits the bitmap to the screen width in pixels. For example, 360
                // dp at density 3 is 1080 px; a 2160 px wide bitmap gives 0.5. It is capped at 1
                // so smaller bitmaps are never enlarged.
                float f = StartupActivity.WindowWidth * StartupActivity.ScreenDensity / colorBitmap.getWidth();
                if (f > 1.0F) {
                  f = 1.0F;
                }
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(colorBitmap, (int)(colorBitmap.getWidth() * f), (int)(colorBitmap.getHeight() * f), false);
                // Posted to the view's thread. The black-and-white preview is posted later to the
                // same queue, so when both are built, the black-and-white one is shown last.
                this.activity.mZoomView.post(() -> this.activity.mZoom.displayImage(scaledBitmap, this.activity.sizePreview.width(), this.activity.sizePreview.height()));
              }
              if (this.errorList.size() == 0)
              {
                Bitmap bwBitmap = this.activity.mVIP.onProcessImageBWDrawImageAuto(this.errorList);
                int containsKey = AwaitKt$1.substring();
                // When the engine reports one particular error code, that code is removed from the
                // list and the colour image is turned 180 degrees below, so a passing check no
                // longer counts that code as an error.
                if (this.errorList.contains(AwaitKt$1.substring(containsKey * 5 % containsKey == 0 ? "PvtamoOcz`" : AwaitKt$1.substring("+wgd17f6{3l`9vh><:m#'uphq$*p~\u007ft((zd2", 78), 5)))
                {
                  int removeKey = AwaitKt$1.substring();
                  String errorCode = removeKey * 4 % removeKey != 0 ? AwaitKt$1.substring(")y*v141fymoo>tnlins=053.000f;moio:h6", 108) : "Sw{`nnHbya";
                  this.errorList.remove(AwaitKt$1.substring(errorCode, 6));
                  Matrix rotation = new Matrix();
                  rotation.postRotate(180.0F);
                  // Makes a new rotated copy and keeps only the new bitmap; the unrotated one is
                  // not recycled here.
                  colorBitmap = Bitmap.createBitmap(colorBitmap, 0, 0, colorBitmap.getWidth(), colorBitmap.getHeight(), rotation, true);
                }
                ByteArrayOutputStream pngStream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect on it.
                bwBitmap.compress(Bitmap.CompressFormat.PNG, 100, pngStream);
                this.activity.mBytesBW = pngStream.toByteArray();
                pngStream.close();

                int bwWidth = bwBitmap.getWidth();
                BitmapFactory.Options previewOptions = new BitmapFactory.Options();
                previewOptions.inJustDecodeBounds = false;
                previewOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                // Downsample the preview to about the screen width
                int sampleSize = Math.round(bwWidth / (StartupActivity.WindowWidth * StartupActivity.ScreenDensity));
                previewOptions.inSampleSize = sampleSize < 1 ? 1 : sampleSize;
                // Decoded from the PNG bytes, not from bwBitmap, so the preview is an RGB_565 copy
                // of exactly what is stored.
                Bitmap bwPreview = BitmapFactory.decodeByteArray(this.activity.mBytesBW, 0, this.activity.mBytesBW.length, previewOptions);
                this.activity.mZoomView.post(() -> this.activity.mZoom.displayImage(bwPreview, this.activity.sizePreview.width(), this.activity.sizePreview.height()));

                ByteArrayOutputStream colorStream = new ByteArrayOutputStream();
                // The colour image is stored as a JPEG at quality 30, much smaller than the
                // black-and-white PNG.
                colorBitmap.compress(Bitmap.CompressFormat.JPEG, 30, colorStream);
                this.activity.mBytesColor = colorStream.toByteArray();
                colorStream.close();
              }
              // Recycled only after both compressions are done, since compress reads the pixels.
              colorBitmap.recycle();
              System.gc();
            }
          }
        }
        catch (Exception e) {}
        // Runs whether or not an image was processed, and also after an exception above.
        AppExecutors.getInstance().mainThread().execute(() -> this.activity.onImageProcessed(this.errorList, this.workingDialog, this.errorMessage));
      }
    }

    static class BrightnessListener
    implements SeekBar.OnSeekBarChangeListener {
        final CameraActivity cameraActivity;

        BrightnessListener(CameraActivity cameraActivity) {
            this.cameraActivity = cameraActivity;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Reads the slider once, when the drag ends, so a drag starts a single redraw instead
            // of one per step.
            int progress = Integer.parseInt("0") != 0 ? 1 : this.cameraActivity.mSliderBrightness.getProgress();
            if (Integer.parseInt("0") == 0) {
                // The slider and both buttons stay disabled until SliderUIRunnable runs, so no
                // second redraw or accept can start mid-work.
                this.cameraActivity.mSliderBrightness.setEnabled(false);
            }
            if (Integer.parseInt("0") == 0) {
                this.cameraActivity.setImageButtonEnabled(this.cameraActivity.mButtonReject, false);
            }
            if (Integer.parseInt("0") == 0) {
                this.cameraActivity.setImageButtonEnabled(this.cameraActivity.mButtonAccept, false);
            }
            if (Integer.parseInt("0") == 0) {
                this.cameraActivity.mSpinner.setVisibility(View.VISIBLE);
            }
            // Runs BrightnessTask, which uses the image bound in ProcessImageTask, so the slider
            // is meaningful only after a successful first processing.
            AppExecutors.getInstance().diskIO().execute(new BrightnessTask(this, progress));
        }

        // Shows the new thumbnail and re-enables the slider and buttons.
        class SliderUIRunnable
        implements Runnable {
            private final Bitmap thumb;

            SliderUIRunnable(Bitmap thumb) {
                this.thumb = thumb;
            }

            @Override
            public void run() {
                // A null thumbnail, which comes from a failed redraw, leaves the current preview
                // on screen while the controls are still restored.
                if (this.thumb != null && Integer.parseInt("0") == 0) {
                    BrightnessListener.this.cameraActivity.mZoomView.setImageBitmap(this.thumb);
                }
                if (Integer.parseInt("0") == 0) {
                    BrightnessListener.this.cameraActivity.mSliderBrightness.setEnabled(true);
                }
                if (Integer.parseInt("0") == 0) {
                    BrightnessListener.this.cameraActivity.setImageButtonEnabled(BrightnessListener.this.cameraActivity.mButtonReject, true);
                }
                if (Integer.parseInt("0") == 0) {
                    BrightnessListener.this.cameraActivity.setImageButtonEnabled(BrightnessListener.this.cameraActivity.mButtonAccept, true);
                }
                BrightnessListener.this.cameraActivity.mSpinner.setVisibility(View.INVISIBLE);
            }
        }

    }

    static class BrightnessTask
      implements Runnable
    {
      final BrightnessListener listener;
      final int progress;

      BrightnessTask(BrightnessListener listener, int progress)
      {
        this.listener = listener;
        this.progress = progress;
      }

      @Override
      public void run()
      {
        // An exception posts no new preview, but the slider UI is still restored.
        try
        {
          ArrayList<String> errors = new ArrayList<>();
          // Redraws the black-and-white image from the bound colour image at this slider value,
          // without running the crop again.
          Bitmap bwBitmap = this.listener.cameraActivity.mVIP.onProcessImageBWDrawImage(this.progress, errors);
          ByteArrayOutputStream pngStream = new ByteArrayOutputStream();
          bwBitmap.compress(Bitmap.CompressFormat.PNG, 100, pngStream);
          // Replaces the stored PNG, so an accept after this redraw uses the newly adjusted image.
          this.listener.cameraActivity.mBytesBW = pngStream.toByteArray();
          pngStream.close();

          int width = bwBitmap.getWidth();
          BitmapFactory.Options options = new BitmapFactory.Options();
          options.inJustDecodeBounds = false;
          options.inPreferredConfig = Bitmap.Config.RGB_565;
          // Downsample the preview to about the screen width
          int round = Math.round(width / (StartupActivity.WindowWidth * StartupActivity.ScreenDensity));
          options.inSampleSize = round < 1 ? 1 : round;
          Bitmap preview = BitmapFactory.decodeByteArray(this.listener.cameraActivity.mBytesBW, 0, this.listener.cameraActivity.mBytesBW.length, options);
          AppExecutors.getInstance().mainThread().execute(this.listener.new SliderUIRunnable(preview));
        }
        catch (Exception e)
        {
          // Restores the slider and buttons even on failure; without this post they would stay
          // disabled.
          AppExecutors.getInstance().mainThread().execute(this.listener.new SliderUIRunnable(null));
        }
      }
    }

    static class RejectListener
    implements View.OnClickListener {
        final CameraActivity cameraActivity;

        RejectListener(CameraActivity cameraActivity) {
            this.cameraActivity = cameraActivity;
        }

        @Override
        public void onClick(View view) {
            Animation animation = new AlphaAnimation(1.0f, 0.0f);
            if (Integer.parseInt("0") == 0) {
                animation.setDuration(400L);
            }
            if (Integer.parseInt("0") == 0) {
                // PreviewFadeOutListener hides the preview once this 400 ms fade ends and gives
                // the overlay back its mode.
                animation.setAnimationListener(new PreviewFadeOutListener(this));
            }
            if (Integer.parseInt("0") == 0) {
                // Disabled at once so neither button can be tapped again during the fades.
                this.cameraActivity.setImageButtonEnabled(this.cameraActivity.mButtonReject, false);
            }
            if (Integer.parseInt("0") == 0) {
                this.cameraActivity.setImageButtonEnabled(this.cameraActivity.mButtonAccept, false);
            }
            if (Integer.parseInt("0") == 0) {
                this.cameraActivity.mZoomView.startAnimation(animation);
            }
            if (Integer.parseInt("0") == 0) {
                this.cameraActivity.mToolbarPreview.startAnimation(animation);
            }
            if (Integer.parseInt("0") == 0) {
                // Restarts the camera preview before the camera controls fade back in over it.
                this.cameraActivity.mCameraPreview.onStartPreview(true);
            }
            animation = null;
            if (Integer.parseInt("0") == 0) {
                animation = new AlphaAnimation(0.0f, 1.0f);
            }
            if (Integer.parseInt("0") == 0) {
                // The controls fade in over 600 ms, longer than the preview's 400 ms fade-out, so
                // they finish coming in after the preview has gone.
                animation.setDuration(600L);
            }
            if (Integer.parseInt("0") == 0) {
                this.cameraActivity.mTitle.startAnimation(animation);
            }
            if (Integer.parseInt("0") == 0) {
                this.cameraActivity.mButtonFlash.startAnimation(animation);
            }
            if (Integer.parseInt("0") == 0) {
                this.cameraActivity.mCameraMode.startAnimation(animation);
            }
            if (Integer.parseInt("0") == 0) {
                this.cameraActivity.mCameraPreview.startAnimation(animation);
            }
            animation = null;
            if (Integer.parseInt("0") == 0) {
                animation = new AlphaAnimation(0.0f, 1.0f);
            }
            if (Integer.parseInt("0") == 0) {
                animation.setDuration(800L);
            }
            if (Integer.parseInt("0") == 0) {
                // The overlay fades in last, over 800 ms; its listener shows the controls and
                // enables touch when it starts.
                animation.setAnimationListener(new CameraFadeInListener(this));
            }
            this.cameraActivity.mOverlay.startAnimation(animation);
        }
    }

    static class PreviewFadeOutListener
    implements Animation.AnimationListener {
        final RejectListener listener;

        PreviewFadeOutListener(RejectListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (Integer.parseInt("0") == 0) {
                this.listener.cameraActivity.mZoomView.setVisibility(View.INVISIBLE);
            }
            if (Integer.parseInt("0") == 0) {
                this.listener.cameraActivity.mToolbarPreview.setVisibility(View.INVISIBLE);
            }
            // In manual mode (toggle unchecked), the camera focuses at the preview's centre
            // without taking a photo, ready for the next tap.
            if (!this.listener.cameraActivity.mCameraMode.isChecked()) {
                Point point = new Point(this.listener.cameraActivity.mCameraPreview.getWidth() / 2, this.listener.cameraActivity.mCameraPreview.getHeight() / 2);
                this.listener.cameraActivity.onShowFocusRect(point, false);
            }
            if (Integer.parseInt("0") == 0) {
                // Ends mode 2 from onPictureTaken; this runs only after the 400 ms fade, not when
                // reject is tapped.
                this.listener.cameraActivity.mOverlay.setCameraMode(this.listener.cameraActivity.mCameraMode.isChecked() ? 0 : 1);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }

    static class CameraFadeInListener
    implements Animation.AnimationListener {
        final RejectListener listener;

        CameraFadeInListener(RejectListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
            if (Integer.parseInt("0") == 0) {
                // Visibility is set at the start of the fade-in because CameraFadeOutListener left
                // these views INVISIBLE, and an invisible view shows no fade.
                this.listener.cameraActivity.mOverlay.setVisibility(View.VISIBLE);
            }
            if (Integer.parseInt("0") == 0) {
                this.listener.cameraActivity.mTitle.setVisibility(View.VISIBLE);
            }
            if (Integer.parseInt("0") == 0) {
                this.listener.cameraActivity.mButtonFlash.setVisibility(View.VISIBLE);
            }
            if (Integer.parseInt("0") == 0) {
                this.listener.cameraActivity.mCameraMode.setVisibility(View.VISIBLE);
            }
            if (Integer.parseInt("0") == 0) {
                // Touch comes back as the overlay starts to appear, so a tap can land before the
                // fade has finished.
                this.listener.cameraActivity.mOverlay.setEnableTouch();
            }
            if (Integer.parseInt("0") == 0) {
                this.listener.cameraActivity.mToolbarCamera.setVisibility(View.VISIBLE);
            }
        }
    }

    static class EnableTouchRunnable
    implements Runnable {
        final CameraActivity cameraActivity;

        EnableTouchRunnable(CameraActivity cameraActivity) {
            this.cameraActivity = cameraActivity;
        }

        @Override
        public void run() {
            if (Integer.parseInt("0") == 0) {
                // Used when the camera could not focus or shoot: touch is re-enabled and the
                // toggle's mode replaces mode 2 if it was set.
                this.cameraActivity.mOverlay.setEnableTouch();
            }
            if (Integer.parseInt("0") == 0) {
                this.cameraActivity.mOverlay.setCameraMode(this.cameraActivity.mCameraMode.isChecked() ? 0 : 1);
            }
        }
    }

    static class CameraFadeOutListener
    implements Animation.AnimationListener {
        final CameraActivity cameraActivity;

        CameraFadeOutListener(CameraActivity cameraActivity) {
            this.cameraActivity = cameraActivity;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Once the fade-out completes, the camera controls are hidden. This mirrors
            // CameraFadeInListener. INVISIBLE (4) keeps the layout in place for the later fade-in.
            if (Integer.parseInt("0") == 0) {
                // Unlike an animation's fill, this hiding lasts until CameraFadeInListener makes
                // the same five views visible again.
                this.cameraActivity.mOverlay.setVisibility(View.INVISIBLE);
            }
            if (Integer.parseInt("0") == 0) {
                this.cameraActivity.mTitle.setVisibility(View.INVISIBLE);
            }
            if (Integer.parseInt("0") == 0) {
                this.cameraActivity.mButtonFlash.setVisibility(View.INVISIBLE);
            }
            if (Integer.parseInt("0") == 0) {
                this.cameraActivity.mCameraMode.setVisibility(View.INVISIBLE);
            }
            if (Integer.parseInt("0") == 0) {
                this.cameraActivity.mToolbarCamera.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }
}
