/*
 * Supplies DateFormatUtils by querying its Context provider on each get call and handing the
 * Context to the shared ApplicationModule instance.
 */
package com.lanteza.di;

import android.content.Context;

import com.lanteza.utils.DateFormatUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDateFormatUtilsFactory implements Provider<DateFormatUtils> {
  /**
   * Queried on each get call; no Context is kept by the factory itself.
   */
  private final Provider<Context> contextProvider;

  private ApplicationModule_ProvideDateFormatUtilsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DateFormatUtils get() {
    return provideDateFormatUtils(contextProvider.get());
  }

  public static ApplicationModule_ProvideDateFormatUtilsFactory create(Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideDateFormatUtilsFactory(contextProvider);
  }

  /**
   * Static entry point for callers already holding a Context; a null module result makes
   * Preconditions throw NullPointerException.
   */
  public static DateFormatUtils provideDateFormatUtils(Context context) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideDateFormatUtils(context));
  }
}
