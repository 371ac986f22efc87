/*
 * Hilt component entry point that injects a FastBalanceWidgetProvider's fields.
 */
package com.lanteza.features.fastbalance.widget;

public interface FastBalanceWidgetProvider_GeneratedInjector {
  void injectFastBalanceWidgetProvider(FastBalanceWidgetProvider fastBalanceWidgetProvider);
}
