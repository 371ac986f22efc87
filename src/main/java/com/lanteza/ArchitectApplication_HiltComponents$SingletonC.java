package com.lanteza;

import com.lanteza.features.fastbalance.widget.FastBalanceWidgetProvider_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Root component for the application. It also injects the widget provider, serves the early entry
 * point, and builds retained and service components.
 */
public abstract class ArchitectApplication_HiltComponents$SingletonC implements ArchitectApplication_GeneratedInjector,
    HiltWrapper_ApplicationEarlyEntryPoint,
    FastBalanceWidgetProvider_GeneratedInjector,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    GeneratedComponent {
}
