package com.lanteza;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Exposes the component's own builder as the FragmentComponentBuilder type that Hilt looks up.
 */
interface ArchitectApplication_HiltComponents$FragmentCBuilderModule {
  FragmentComponentBuilder bind(ArchitectApplication_HiltComponents$FragmentC.Builder builder);
}
