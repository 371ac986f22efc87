/*
 * Supplies MigrationUtils built from a Context and a MobilitiDataAdapter2. create stores both
 * providers; each get call queries the Context provider first, then the adapter provider, and
 * hands both to the shared ApplicationModule instance through the static provide method.
 */
package com.lanteza.di;

import android.content.Context;

import com.lanteza.utils.MigrationUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.lorvario.toolkit.core.MobilitiDataAdapter2;

public final class ApplicationModule_ProvideMigrationUtilsFactory implements Provider<MigrationUtils> {
  private final Provider<Context> contextProvider;
  /**
   * Queried after the Context provider on each get call.
   */
  private final Provider<MobilitiDataAdapter2> mobilitiDataAdapter2Provider;

  private ApplicationModule_ProvideMigrationUtilsFactory(Provider<Context> contextProvider,
      Provider<MobilitiDataAdapter2> mobilitiDataAdapter2Provider) {
    this.contextProvider = contextProvider;
    this.mobilitiDataAdapter2Provider = mobilitiDataAdapter2Provider;
  }

  @Override
  public MigrationUtils get() {
    return provideMigrationUtils(contextProvider.get(), mobilitiDataAdapter2Provider.get());
  }

  public static ApplicationModule_ProvideMigrationUtilsFactory create(Provider<Context> contextProvider,
      Provider<MobilitiDataAdapter2> mobilitiDataAdapter2Provider) {
    return new ApplicationModule_ProvideMigrationUtilsFactory(contextProvider, mobilitiDataAdapter2Provider);
  }

  /**
   * Takes dependencies in the same order as the module method; Preconditions throws
   * NullPointerException if the module returns null.
   */
  public static MigrationUtils provideMigrationUtils(Context context, MobilitiDataAdapter2 adapter) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideMigrationUtils(context, adapter));
  }
}
