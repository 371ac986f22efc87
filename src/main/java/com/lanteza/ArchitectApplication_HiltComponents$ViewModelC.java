package com.lanteza;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Per-ViewModel component; ViewModelFactoriesEntryPoint lets the factory find the providers for
 * Hilt ViewModels.
 */
public abstract class ArchitectApplication_HiltComponents$ViewModelC implements ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    GeneratedComponent {
  /**
   * Every ViewModel gets its own SavedStateHandle and lifecycle, both bound before build().
   */
  abstract interface Builder extends ViewModelComponentBuilder {
    @Override
    ViewModelComponent build();

    @Override
    ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle);

    @Override
    ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle);
  }
}
