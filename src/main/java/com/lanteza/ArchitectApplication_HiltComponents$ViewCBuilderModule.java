package com.lanteza;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;

/**
 * Exposes the builder as the ViewComponentBuilder type that Hilt looks up.
 */
interface ArchitectApplication_HiltComponents$ViewCBuilderModule {
  ViewComponentBuilder bind(ArchitectApplication_HiltComponents$ViewC$Builder builder);
}
