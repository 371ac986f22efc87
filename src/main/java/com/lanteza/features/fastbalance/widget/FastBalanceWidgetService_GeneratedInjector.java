/*
 * Hilt component entry point that injects a FastBalanceWidgetService's fields.
 */
package com.lanteza.features.fastbalance.widget;

public interface FastBalanceWidgetService_GeneratedInjector {
  void injectFastBalanceWidgetService(FastBalanceWidgetService fastBalanceWidgetService);
}
