package com.beltera.mcs;

/**
 * Told when a workflow step has opened its screen or its popup has been answered.
 */
public interface NavigationListener {
    void onActivityLaunched();

    void onPopupAction();
}
