/*
 * Hilt component entry point that injects a FastBalanceWidgetConfiguration activity's fields.
 */
package com.lanteza.features.fastbalance.widget;

public interface FastBalanceWidgetConfiguration_GeneratedInjector {
  void injectFastBalanceWidgetConfiguration(
      FastBalanceWidgetConfiguration fastBalanceWidgetConfiguration);
}
