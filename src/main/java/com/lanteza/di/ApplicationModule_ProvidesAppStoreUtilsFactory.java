/*
 * Supplies AppStoreUtils from the shared ApplicationModule instance's providesAppStoreUtils method
 * with no inputs; each get call delegates to it, and Preconditions throws NullPointerException on
 * a null result.
 */
package com.lanteza.di;

import com.lanteza.utils.AppStoreUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesAppStoreUtilsFactory implements Provider<AppStoreUtils> {
  @Override
  public AppStoreUtils get() {
    return providesAppStoreUtils();
  }

  public static ApplicationModule_ProvidesAppStoreUtilsFactory create() {
    return new ApplicationModule_ProvidesAppStoreUtilsFactory();
  }

  public static AppStoreUtils providesAppStoreUtils() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.providesAppStoreUtils());
  }
}
