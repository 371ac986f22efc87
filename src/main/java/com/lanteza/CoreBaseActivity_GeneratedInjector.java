/*
 * Declares the single method that injects a CoreBaseActivity instance's members.
 */
package com.lanteza;

public interface CoreBaseActivity_GeneratedInjector {
  void injectCoreBaseActivity(CoreBaseActivity coreBaseActivity);
}
