package com.lanteza;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * Exposes the component's own builder as the ActivityRetainedComponentBuilder type that Hilt looks
 * up.
 */
interface ArchitectApplication_HiltComponents$ActivityRetainedCBuilderModule {
  ActivityRetainedComponentBuilder bind(
      ArchitectApplication_HiltComponents$ActivityRetainedC.Builder builder);
}
