package com.lanteza;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/**
 * Exposes the component's own builder as the ServiceComponentBuilder type that Hilt looks up.
 */
interface ArchitectApplication_HiltComponents$ServiceCBuilderModule {
  ServiceComponentBuilder bind(ArchitectApplication_HiltComponents$ServiceC.Builder builder);
}
