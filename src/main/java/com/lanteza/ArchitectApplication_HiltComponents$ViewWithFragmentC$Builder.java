package com.lanteza;

import android.view.View;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

/**
 * Builder for views inside a fragment, so those views can reach fragment-scoped bindings.
 */
interface ArchitectApplication_HiltComponents$ViewWithFragmentC$Builder extends ViewWithFragmentComponentBuilder {
  ViewWithFragmentComponent build();

  ViewWithFragmentComponentBuilder view(View view);
}
