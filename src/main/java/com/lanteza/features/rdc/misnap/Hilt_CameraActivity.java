/*
 * Injects CameraActivity's dependencies once a context is available: the constructor registers a
 * listener, which calls inject() to fetch the generated component and pass this activity to it.
 */
package com.lanteza.features.rdc.misnap;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteza.CoreBaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CameraActivity extends CoreBaseActivity {
  private boolean injected = false;

  Hilt_CameraActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag turns later calls into no-ops, so injection runs only once per instance.
    if (!injected) {
      injected = true;
      ((CameraActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCameraActivity(UnsafeCasts.<CameraActivity>unsafeCast(this));
    }
  }
}
