package com.lanteza;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

/**
 * Exposes the builder as the ViewWithFragmentComponentBuilder type that Hilt looks up.
 */
interface ArchitectApplication_HiltComponents$ViewWithFragmentCBuilderModule {
  ViewWithFragmentComponentBuilder bind(
      ArchitectApplication_HiltComponents$ViewWithFragmentC$Builder builder);
}
