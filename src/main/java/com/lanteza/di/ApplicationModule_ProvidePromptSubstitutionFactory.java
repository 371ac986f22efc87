/*
 * Supplies a PromptSubstitution by passing a Context from its provider to the shared
 * ApplicationModule instance; the ErrorPromptMapperImpl factory in this package takes a provider
 * of this same type.
 */
package com.lanteza.di;

import android.content.Context;

import com.pridalia.coremodule.ui.PromptSubstitution;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePromptSubstitutionFactory implements Provider<PromptSubstitution> {
  private final Provider<Context> contextProvider;

  private ApplicationModule_ProvidePromptSubstitutionFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PromptSubstitution get() {
    return providePromptSubstitution(contextProvider.get());
  }

  public static ApplicationModule_ProvidePromptSubstitutionFactory create(Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidePromptSubstitutionFactory(contextProvider);
  }

  /**
   * Static form of get for callers holding a Context; a null module result raises
   * NullPointerException via Preconditions.
   */
  public static PromptSubstitution providePromptSubstitution(Context context) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.providePromptSubstitution(context));
  }
}
