/*
 * Dagger members injector that sets ToolbarBaseFragment.mBus. injectMembers takes a fresh Bus from
 * the provider on each call, while the static injectMBus assigns a given Bus directly.
 */
package com.pridalia.coremodule.ui.fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolbarBaseFragment_MembersInjector implements MembersInjector<ToolbarBaseFragment> {
    private final Provider<Bus> mBusProvider;

    public ToolbarBaseFragment_MembersInjector(Provider<Bus> mBusProvider) {
        this.mBusProvider = mBusProvider;
    }

    @Override
    public void injectMembers(ToolbarBaseFragment instance) {
        injectMBus(instance, mBusProvider.get());
    }

    public static void injectMBus(ToolbarBaseFragment instance, Bus mBus) {
        // Direct field write, which is why mBus is protected rather than private.
        instance.mBus = mBus;
    }
}
