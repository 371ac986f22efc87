/*
 * Connects an AppCompatActivity to a Hilt activity component and reports lifecycle and touch
 * events to InstrumentationCallbacks before each superclass call. The constructor registers a
 * context listener that runs inject() once, and subclasses override inject() to inject their own
 * type. The component manager is built lazily on its first request. onCreate sets up a saved-state
 * holder that onDestroy clears, and the view-model factory is wrapped by
 * DefaultViewModelFactories.
 */
package com.lanteza;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CoreBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * This is volatile so that the double-checked creation in componentManager() lets other threads
   * see a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stays null when the application is not a GeneratedComponentManager, which onDestroy checks
   * for.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  Hilt_CoreBaseActivity() {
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

  private void initSavedStateHandleHolder() {
    // Skipped for an application that is not a GeneratedComponentManager, which leaves the holder
    // null.
    if (getApplication() instanceof GeneratedComponentManager) {
      this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (this.savedStateHandleHolder.isInvalid()) {
        this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    InstrumentationCallbacks.onCreateCalled(this, savedInstanceState);
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    InstrumentationCallbacks.onDestroyCalled(this);
    super.onDestroy();
    // The holder is null if onCreate never ran or if the application was not a
    // GeneratedComponentManager.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  /**
   * Returns the generated component of this activity's {@link ActivityComponentManager}.
   */
  @Override
  public final Object generatedComponent() {
    // Creates the component manager on the first call if needed.
    return componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Lazily creates the component manager, guarded by {@code componentManagerLock}.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    // Example: two threads both see null. The first to take the lock creates the manager, and the
    // second finds it set on the re-check and returns it.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Injects this activity once, when its {@link android.content.Context} becomes available.
   */
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeat call, even one made while injection is still
      // running, does nothing.
      injected = true;
      ((CoreBaseActivity_GeneratedInjector) generatedComponent()).injectCoreBaseActivity(UnsafeCasts.<CoreBaseActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to DefaultViewModelFactories, whose returned factory is the one
    // this activity uses.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    InstrumentationCallbacks.dispatchTouchEventCalled(this, event);
    // The event is reported first, and the superclass result is returned as is.
    return super.dispatchTouchEvent(event);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    InstrumentationCallbacks.onConfigurationChangedCalled(this, newConfig);
    super.onConfigurationChanged(newConfig);
  }

  @Override
  protected void onPause() {
    InstrumentationCallbacks.onPauseCalled(this);
    super.onPause();
  }

  @Override
  protected void onRestart() {
    InstrumentationCallbacks.onRestartCalled(this);
    super.onRestart();
  }

  @Override
  protected void onResume() {
    InstrumentationCallbacks.onResumeCalled(this);
    super.onResume();
  }

  @Override
  protected void onStart() {
    InstrumentationCallbacks.onStartCalled(this);
    super.onStart();
  }

  @Override
  protected void onStop() {
    // As in the other lifecycle overrides, reporting comes before the superclass call.
    InstrumentationCallbacks.onStopCalled(this);
    super.onStop();
  }
}
