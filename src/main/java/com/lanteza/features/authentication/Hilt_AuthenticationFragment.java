/*
 * Gives the fragment its own dependency component and injects the fragment once, on its first
 * attach. The component manager is created lazily, and its component is built from the fragment
 * itself. The first onAttach also wraps the host context. After that, getContext and the layout
 * inflater hand out a context tied to this component.
 */
package com.lanteza.features.authentication;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.lanteza.features.challenge.ChallengeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of {@link AuthenticationFragment}: builds the fragment's component from its Hilt activity and injects the
 * fragment when it is attached.
 */
public abstract class Hilt_AuthenticationFragment extends ChallengeFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is made on the first attach and kept for any later ones.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(context, this);
    }
    inject();
  }

  @Override
  public Context getContext() {
    // Before the first attach there is no wrapper, so the plain context is returned, which may be
    // null.
    return componentContext == null ? super.getContext() : componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = new FragmentComponentManager(this);
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    // The flag makes a repeat attach, for example after a detach, skip a second injection.
    if (!injected) {
      injected = true;
      ((AuthenticationFragment_GeneratedInjector) generatedComponent()).injectAuthenticationFragment(UnsafeCasts.<AuthenticationFragment>unsafeCast(this));
    }
  }
}
