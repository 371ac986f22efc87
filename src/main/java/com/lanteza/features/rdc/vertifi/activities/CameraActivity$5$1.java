package com.lanteza.features.rdc.vertifi.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanteza.features.rdc.vertifi.AppExecutors;
import com.lanteza.features.rdc.vertifi.StartupActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Re-renders the black-and-white image for a slider position, replaces the stored PNG bytes, and
 * posts a downsampled preview to the slider UI on the main thread.
 */
class CameraActivity$5$1
  implements Runnable
{
  final CameraActivity$5 this$1;
  final int val$nProgress;

  CameraActivity$5$1(CameraActivity$5 outer, int progress)
  {
    this.this$1 = outer;
    this.val$nProgress = progress;
  }

  @Override
  public void run()
  {
    // An exception skips posting the preview.
    try
    {
      // A fresh list, so errors from this pass never reach the list used by capture processing.
      ArrayList<String> localList = new ArrayList<>();
      Bitmap bwBitmap = this.this$1.cameraActivity.mVIP.onProcessImageBWDrawImage(this.val$nProgress, localList);
      ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
      bwBitmap.compress(Bitmap.CompressFormat.PNG, 100, localByteArrayOutputStream);
      this.this$1.cameraActivity.mBytesBW = localByteArrayOutputStream.toByteArray();
      localByteArrayOutputStream.close();

      int i = bwBitmap.getWidth();
      BitmapFactory.Options localOptions = new BitmapFactory.Options();
      localOptions.inJustDecodeBounds = false;
      localOptions.inPreferredConfig = Bitmap.Config.RGB_565;
      // Downsample the preview to about the screen width
      int round = Math.round(i / (StartupActivity.WindowWidth * StartupActivity.ScreenDensity));
      localOptions.inSampleSize = round < 1 ? 1 : round;
      Bitmap localBitmap = BitmapFactory.decodeByteArray(this.this$1.cameraActivity.mBytesBW, 0, this.this$1.cameraActivity.mBytesBW.length, localOptions);
      Executor localExecutor = AppExecutors.getInstance().mainThread();
      localExecutor.execute(this.this$1.new SliderUIRunnable(localBitmap));
    }
    catch (Exception localException) {}
  }
}
