package com.lanteza;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Exposes the component's own builder as the ViewModelComponentBuilder type that Hilt looks up.
 */
interface ArchitectApplication_HiltComponents$ViewModelCBuilderModule {
  ViewModelComponentBuilder bind(ArchitectApplication_HiltComponents$ViewModelC.Builder builder);
}
