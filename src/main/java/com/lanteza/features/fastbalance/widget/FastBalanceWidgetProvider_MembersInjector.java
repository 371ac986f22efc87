/*
 * Dagger members injector for FastBalanceWidgetProvider. It supplies the presenter, date-format
 * and accessibility helpers, session, data adapter and rest-client callback. The constructor
 * stores one provider per field. injectMembers then takes a value from each provider in
 * declaration order and writes it through the matching static setter straight into the receiver's
 * fields. Those fields must therefore stay non-private and in this package.
 */
package com.lanteza.features.fastbalance.widget;

import com.pridalia.coremodule.Session;
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientCallback;
import com.lanteza.features.fastbalance.FastBalancePresenter;
import com.lanteza.utils.AccessibilityUtils;
import com.lanteza.utils.DateFormatUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.co.lorvario.toolkit.core.MobilitiDataAdapter2;

public final class FastBalanceWidgetProvider_MembersInjector implements MembersInjector<FastBalanceWidgetProvider> {
  /**
   * Each provider is held rather than a resolved value, so every injectMembers call asks the
   * binding again; scoping decides whether instances repeat.
   */
  private final Provider<FastBalancePresenter> mPresenterProvider;

  private final Provider<DateFormatUtils> mDateFormatUtilsProvider;

  private final Provider<AccessibilityUtils> mAccessibilityUtilsProvider;

  private final Provider<Session> mSessionProvider;

  private final Provider<MobilitiDataAdapter2> mobilitiDataAdapterProvider;

  private final Provider<MobilitiRestClientCallback> callbackProvider;

  public FastBalanceWidgetProvider_MembersInjector(Provider<FastBalancePresenter> mPresenterProvider,
      Provider<DateFormatUtils> mDateFormatUtilsProvider,
      Provider<AccessibilityUtils> mAccessibilityUtilsProvider, Provider<Session> mSessionProvider,
      Provider<MobilitiDataAdapter2> mobilitiDataAdapterProvider,
      Provider<MobilitiRestClientCallback> callbackProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDateFormatUtilsProvider = mDateFormatUtilsProvider;
    this.mAccessibilityUtilsProvider = mAccessibilityUtilsProvider;
    this.mSessionProvider = mSessionProvider;
    this.mobilitiDataAdapterProvider = mobilitiDataAdapterProvider;
    this.callbackProvider = callbackProvider;
  }

  /**
   * All six fields are set in this one pass. Code in the receiver that runs before this call sees
   * them as null.
   */
  @Override
  public void injectMembers(FastBalanceWidgetProvider instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDateFormatUtils(instance, mDateFormatUtilsProvider.get());
    injectMAccessibilityUtils(instance, mAccessibilityUtilsProvider.get());
    injectMSession(instance, mSessionProvider.get());
    injectMobilitiDataAdapter(instance, mobilitiDataAdapterProvider.get());
    injectCallback(instance, callbackProvider.get());
  }

  /**
   * The static setters can be called on their own, for example to replace one dependency in a
   * test, without running the other injections.
   */
  public static void injectMPresenter(FastBalanceWidgetProvider instance,
      FastBalancePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMDateFormatUtils(FastBalanceWidgetProvider instance,
      DateFormatUtils mDateFormatUtils) {
    instance.mDateFormatUtils = mDateFormatUtils;
  }

  public static void injectMAccessibilityUtils(FastBalanceWidgetProvider instance,
      AccessibilityUtils mAccessibilityUtils) {
    instance.mAccessibilityUtils = mAccessibilityUtils;
  }

  public static void injectMSession(FastBalanceWidgetProvider instance, Session mSession) {
    instance.mSession = mSession;
  }

  public static void injectMobilitiDataAdapter(FastBalanceWidgetProvider instance,
      MobilitiDataAdapter2 mobilitiDataAdapter) {
    instance.mobilitiDataAdapter = mobilitiDataAdapter;
  }

  /**
   * The callback is written last, but there is no dependency between these setters, so their order
   * carries no meaning.
   */
  public static void injectCallback(FastBalanceWidgetProvider instance,
      MobilitiRestClientCallback callback) {
    instance.callback = callback;
  }
}
