package com.lanteza;

import android.app.Activity;

import com.lanteza.features.fastbalance.widget.FastBalanceWidgetConfiguration_GeneratedInjector;
import com.lanteza.features.rdc.misnap.CameraActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * This is the activity-scoped component. Each activity injected through it needs its injector
 * interface listed here, because inject() casts the component to that interface and would
 * otherwise throw ClassCastException.
 */
public abstract class ArchitectApplication_HiltComponents$ActivityC implements BaseActivity_GeneratedInjector,
    CoreBaseActivity_GeneratedInjector,
    MainActivity_GeneratedInjector,
    FastBalanceWidgetConfiguration_GeneratedInjector,
    CameraActivity_GeneratedInjector,
    ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    GeneratedComponent {
  /**
   * Hilt builds one of these per activity, and activity() binds that activity instance into the
   * component.
   */
  abstract interface Builder extends ActivityComponentBuilder {
    @Override
    ActivityComponentBuilder activity(Activity activity);

    @Override
    ActivityComponent build();
  }
}
