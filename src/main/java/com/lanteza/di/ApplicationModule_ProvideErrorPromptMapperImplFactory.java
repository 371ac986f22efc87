/*
 * Supplies ErrorPromptMapperImpl from a Context and a PromptSubstitution. create stores both
 * dependency providers; each get call queries the Context provider and then the PromptSubstitution
 * provider, and the static provide method passes both to the shared ApplicationModule instance and
 * rejects a null result.
 */
package com.lanteza.di;

import android.content.Context;

import com.pridalia.coremodule.mobilitirestclient.ErrorPromptMapperImpl;
import com.pridalia.coremodule.ui.PromptSubstitution;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideErrorPromptMapperImplFactory implements Provider<ErrorPromptMapperImpl> {
  private final Provider<Context> contextProvider;
  /**
   * Provider of a PromptSubstitution, the same type the PromptSubstitution factory in this package
   * supplies from a Context.
   */
  private final Provider<PromptSubstitution> promptSubstitutionProvider;

  private ApplicationModule_ProvideErrorPromptMapperImplFactory(Provider<Context> contextProvider,
      Provider<PromptSubstitution> promptSubstitutionProvider) {
    this.contextProvider = contextProvider;
    this.promptSubstitutionProvider = promptSubstitutionProvider;
  }

  @Override
  public ErrorPromptMapperImpl get() {
    return provideErrorPromptMapperImpl(contextProvider.get(), promptSubstitutionProvider.get());
  }

  public static ApplicationModule_ProvideErrorPromptMapperImplFactory create(Provider<Context> contextProvider,
      Provider<PromptSubstitution> promptSubstitutionProvider) {
    return new ApplicationModule_ProvideErrorPromptMapperImplFactory(contextProvider, promptSubstitutionProvider);
  }

  public static ErrorPromptMapperImpl provideErrorPromptMapperImpl(Context context, PromptSubstitution substitution) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideErrorPromptMapperImpl(context,
        substitution));
  }
}
