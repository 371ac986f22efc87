package com.lanteza.features.rdc.vertifi.activities;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import com.lanteza.features.rdc.vertifi.AppExecutors;
import com.lanteza.features.rdc.vertifi.StartupActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import kotlinx.coroutines.AwaitKt$1;

/**
 * Background job that turns the captured raw image into a cropped color image and a
 * black-and-white image, stores both as encoded bytes on the activity, then hands control back to
 * the main thread.
 */
class CameraActivity$4
  implements Runnable
{
  final CameraActivity this$0;
  final ArrayList val$errorList;
  final ProgressDialog val$workingDialog;
  final StringBuilder val$errorMessage;

  CameraActivity$4(CameraActivity activity, ArrayList errorList, ProgressDialog workingDialog, StringBuilder errorMessage)
  {
    this.this$0 = activity;
    this.val$errorList = errorList;
    this.val$workingDialog = workingDialog;
    this.val$errorMessage = errorMessage;
  }

  @Override
  public void run()
  {
    try
    {
      // With no raw image, all processing is skipped but the main-thread callback below still
      // runs.
      if (this.this$0.rawImage != null)
      {
        this.val$errorList.clear();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inInputShareable = true;
        Bitmap rawBitmap = BitmapFactory.decodeByteArray(this.this$0.rawImage, 0, this.this$0.rawImage.length, options);
        // Dropping the raw bytes right after decoding lets them be reclaimed before the
        // memory-heavy crop steps, and makes a repeated run skip processing.
        this.this$0.rawImage = null;
        StartupActivity.onGC();

        Point[] corners = new Point[4];
        // Only the back image is located against the front image's rectangle; the front image
        // passes null.
        Rect frontRect = this.this$0.mIsFront ? null : this.this$0.mDepositModel.item.frontImage.getImageRect();
        Bitmap colorBitmap = this.this$0.mVIP.onProcessImageCropLocate(rawBitmap, corners, this.val$errorList, frontRect, this.this$0.rectViewportPhoto, this.this$0.sizeRawImage);
        rawBitmap.recycle();
        StartupActivity.onGC();
        if (colorBitmap != null) {
          colorBitmap = this.this$0.mVIP.onProcessImageCropTransform(colorBitmap, corners, this.val$errorList, this.this$0.mIsFront ? null : this.this$0.mDepositModel.item.frontImage.getImageRect());
        }
        if (colorBitmap != null)
        {
          // The black-and-white image is bound only when cropping reported no errors.
          if (this.val$errorList.size() == 0) {
            this.this$0.mVIP.onProcessImageBWBindImage(colorBitmap);
          }
          int serviceKey = AwaitKt$1.substring();
          String serviceName = serviceKey * 4 % serviceKey != 0 ? AwaitKt$1.substring("RTH1OnDsJK=r", 31) : " !7-3/31";
          serviceName = AwaitKt$1.substring(serviceName, 225);
          // Only show the color preview on devices with enough memory
          if (((ActivityManager)this.this$0.getSystemService(serviceName)).getMemoryClass() > 32)
          {
            // The factor is capped at 1 so the preview is never enlarged; e.g. 360 × 3.0 = 1080
            // over a 2160-pixel-wide image gives 0.5.
            float f = StartupActivity.WindowWidth * StartupActivity.ScreenDensity / colorBitmap.getWidth();
            if (f > 1.0F) {
              f = 1.0F;
            }
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(colorBitmap, (int)(colorBitmap.getWidth() * f), (int)(colorBitmap.getHeight() * f), false);
            this.this$0.mZoomView.post(new CameraActivity$4$1(this, scaledBitmap));
          }
          if (this.val$errorList.size() == 0)
          {
            Bitmap bwBitmap = this.this$0.mVIP.onProcessImageBWDrawImageAuto(this.val$errorList);
            int containsKey = AwaitKt$1.substring();
            // When the automatic step reports this one code, it is taken off the error list and
            // the color image is turned 180 degrees.
            if (this.val$errorList.contains(AwaitKt$1.substring(containsKey * 5 % containsKey == 0 ? "PvtamoOcz`" : AwaitKt$1.substring("+wgd17f6{3l`9vh><:m#'uphq$*p~\u007ft((zd2", 78), 5)))
            {
              int removeKey = AwaitKt$1.substring();
              String errorCode = removeKey * 4 % removeKey != 0 ? AwaitKt$1.substring(")y*v141fymoo>tnlins=053.000f;moio:h6", 108) : "Sw{`nnHbya";
              this.val$errorList.remove(AwaitKt$1.substring(errorCode, 6));
              Matrix localMatrix = new Matrix();
              localMatrix.postRotate(180.0F);
              colorBitmap = Bitmap.createBitmap(colorBitmap, 0, 0, colorBitmap.getWidth(), colorBitmap.getHeight(), localMatrix, true);
            }
            ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
            bwBitmap.compress(Bitmap.CompressFormat.PNG, 100, localByteArrayOutputStream);
            this.this$0.mBytesBW = localByteArrayOutputStream.toByteArray();
            localByteArrayOutputStream.close();

            int bwWidth = bwBitmap.getWidth();
            BitmapFactory.Options localOptions = new BitmapFactory.Options();
            localOptions.inJustDecodeBounds = false;
            localOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            // Downsample the preview to about the screen width
            int k = Math.round(bwWidth / (StartupActivity.WindowWidth * StartupActivity.ScreenDensity));
            localOptions.inSampleSize = k < 1 ? 1 : k;
            Bitmap bwPreview = BitmapFactory.decodeByteArray(this.this$0.mBytesBW, 0, this.this$0.mBytesBW.length, localOptions);
            this.this$0.mZoomView.post(new CameraActivity$4$2(this, bwPreview));

            ByteArrayOutputStream colorStream = new ByteArrayOutputStream();
            // Black-and-white is kept as lossless PNG, the color image as JPEG at quality 30.
            colorBitmap.compress(Bitmap.CompressFormat.JPEG, 30, colorStream);
            this.this$0.mBytesColor = colorStream.toByteArray();
            colorStream.close();
          }
          colorBitmap.recycle();
          System.gc();
        }
      }
      // Runs whether or not an image was processed; an exception anywhere above skips it.
      AppExecutors.getInstance().mainThread().execute(new CameraActivity$4$3(this));
    }
    catch (Exception localException) {}
  }
}
