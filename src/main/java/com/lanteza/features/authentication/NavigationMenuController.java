/*
 * Registers itself on the bus only while one menu request is pending and unregisters when the
 * answer arrives. mRegistered stops a second call made before the answer from registering it
 * twice.
 */
package com.lanteza.features.authentication;

import com.lanteza.features.authentication.services.events.OnGetNavigationMenu;
import com.lanteza.features.authentication.services.models.NavigationMenu;
import com.lanteza.utils.ServiceApiManagerUtils;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * Fetches the signed-in user's navigation menu and posts it on the bus; the main screen builds its
 * ribbon from it and opens the landing page.
 */
public class NavigationMenuController {

    private final Bus mBus;
    private final ServiceApiManagerUtils mServiceApiManagerUtils;
    private boolean mRegistered;

    public NavigationMenuController(Bus bus, ServiceApiManagerUtils serviceApiManagerUtils) {
        mBus = bus;
        mServiceApiManagerUtils = serviceApiManagerUtils;
    }

    public void getNavigationMenu() {
        if (!mRegistered) {
            mBus.register(this);
            mRegistered = true;
        }
        mServiceApiManagerUtils.getAuthenticationServiceApi().getNavigationMenu();
    }

    @Subscribe
    public void onGetNavigationMenu(OnGetNavigationMenu event) {
        mBus.unregister(this);
        mRegistered = false;
        // A failed call or a null result still posts a list, an empty one, so listeners get an
        // answer on failure too.
        ArrayList<NavigationMenu> menus = event.isSuccessful() && event.getResult() != null
                ? event.getResult() : new ArrayList<>();
        mBus.post(menus);
    }
}
