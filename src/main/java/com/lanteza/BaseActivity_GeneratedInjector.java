/*
 * Declares the single method that injects a BaseActivity instance's members.
 */
package com.lanteza;

public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
