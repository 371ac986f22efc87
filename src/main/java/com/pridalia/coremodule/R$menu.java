package com.pridalia.coremodule;

/**
 * Menu resource ids inflated by this module's fragments.
 */
public final class R$menu {
    public static final int menu_toolbar_base = 2131623938;
}
