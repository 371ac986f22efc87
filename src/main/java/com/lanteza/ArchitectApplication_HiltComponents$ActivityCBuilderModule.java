package com.lanteza;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Exposes the component's own builder as the ActivityComponentBuilder type that Hilt looks up.
 */
interface ArchitectApplication_HiltComponents$ActivityCBuilderModule {
  ActivityComponentBuilder bind(ArchitectApplication_HiltComponents$ActivityC.Builder builder);
}
