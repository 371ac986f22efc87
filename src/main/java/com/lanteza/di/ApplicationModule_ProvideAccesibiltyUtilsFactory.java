/*
 * Supplies AccessibilityUtils by resolving a DateFormatUtils from its provider on each get call
 * and passing it to the shared ApplicationModule instance's provide method.
 */
package com.lanteza.di;

import com.lanteza.utils.AccessibilityUtils;
import com.lanteza.utils.DateFormatUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAccesibiltyUtilsFactory implements Provider<AccessibilityUtils> {
  /**
   * Queried on every get call; this factory keeps no result of its own.
   */
  private final Provider<DateFormatUtils> dateFormatUtilsProvider;

  private ApplicationModule_ProvideAccesibiltyUtilsFactory(Provider<DateFormatUtils> dateFormatUtilsProvider) {
    this.dateFormatUtilsProvider = dateFormatUtilsProvider;
  }

  @Override
  public AccessibilityUtils get() {
    return provideAccesibiltyUtils(dateFormatUtilsProvider.get());
  }

  public static ApplicationModule_ProvideAccesibiltyUtilsFactory create(Provider<DateFormatUtils> dateFormatUtilsProvider) {
    return new ApplicationModule_ProvideAccesibiltyUtilsFactory(dateFormatUtilsProvider);
  }

  /**
   * Callable directly with a ready DateFormatUtils; Preconditions throws NullPointerException if
   * the module returns null.
   */
  public static AccessibilityUtils provideAccesibiltyUtils(DateFormatUtils utils) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideAccesibiltyUtils(utils));
  }
}
