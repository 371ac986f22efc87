package com.lanteza;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

/**
 * Builder for views attached directly to an activity; view() binds that view.
 */
interface ArchitectApplication_HiltComponents$ViewC$Builder extends ViewComponentBuilder {
  ViewComponent build();

  ViewComponentBuilder view(View view);
}
