/*
 * Dagger members injector that gives a FastBalanceWidgetService its accessibility helper by
 * reading the provider and assigning the field directly.
 */
package com.lanteza.features.fastbalance.widget;

import com.lanteza.utils.AccessibilityUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FastBalanceWidgetService_MembersInjector implements MembersInjector<FastBalanceWidgetService> {
  private final Provider<AccessibilityUtils> accessibilityUtilsProvider;

  public FastBalanceWidgetService_MembersInjector(
      Provider<AccessibilityUtils> accessibilityUtilsProvider) {
    this.accessibilityUtilsProvider = accessibilityUtilsProvider;
  }

  /**
   * This is the only injected field, so the service can use accessibilityUtils once this call
   * returns.
   */
  @Override
  public void injectMembers(FastBalanceWidgetService instance) {
    injectAccessibilityUtils(instance, accessibilityUtilsProvider.get());
  }

  public static void injectAccessibilityUtils(FastBalanceWidgetService instance,
      AccessibilityUtils accessibilityUtils) {
    instance.accessibilityUtils = accessibilityUtils;
  }
}
