/*
 * Dagger members injector that fills a FastBalanceWidgetConfiguration's data adapter, date-format
 * helper and event bus. injectMembers takes one instance from each provider and passes it to the
 * matching static setter, which writes the field directly. Because of this, those fields must stay
 * non-private and the activity must stay in this package.
 */
package com.lanteza.features.fastbalance.widget;

import com.lanteza.utils.DateFormatUtils;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.co.lorvario.toolkit.core.MobilitiDataAdapter2;

public final class FastBalanceWidgetConfiguration_MembersInjector implements MembersInjector<FastBalanceWidgetConfiguration> {
  private final Provider<MobilitiDataAdapter2> sMobilitiDataAdapterProvider;

  private final Provider<DateFormatUtils> mDateFormatUtilsProvider;

  private final Provider<Bus> mBusProvider;

  public FastBalanceWidgetConfiguration_MembersInjector(
      Provider<MobilitiDataAdapter2> sMobilitiDataAdapterProvider,
      Provider<DateFormatUtils> mDateFormatUtilsProvider, Provider<Bus> mBusProvider) {
    this.sMobilitiDataAdapterProvider = sMobilitiDataAdapterProvider;
    this.mDateFormatUtilsProvider = mDateFormatUtilsProvider;
    this.mBusProvider = mBusProvider;
  }

  /**
   * Each provider's get is called once per injection, so whether the activity receives a shared or
   * a fresh instance depends on how that binding is scoped.
   */
  @Override
  public void injectMembers(FastBalanceWidgetConfiguration instance) {
    injectSMobilitiDataAdapter(instance, sMobilitiDataAdapterProvider.get());
    injectMDateFormatUtils(instance, mDateFormatUtilsProvider.get());
    injectMBus(instance, mBusProvider.get());
  }

  /**
   * The setters are static so generated code can set a single field without building the whole
   * injector.
   */
  public static void injectSMobilitiDataAdapter(FastBalanceWidgetConfiguration instance,
      MobilitiDataAdapter2 sMobilitiDataAdapter) {
    instance.sMobilitiDataAdapter = sMobilitiDataAdapter;
  }

  public static void injectMDateFormatUtils(FastBalanceWidgetConfiguration instance,
      DateFormatUtils mDateFormatUtils) {
    instance.mDateFormatUtils = mDateFormatUtils;
  }

  public static void injectMBus(FastBalanceWidgetConfiguration instance, Bus mBus) {
    instance.mBus = mBus;
  }
}
