package com.pridalia.coremodule;

/**
 * View and menu item ids that this module's code looks up.
 */
public final class R$id {
    public static final int Toolbar = 2131361847;
    public static final int menu_logout = 2131363368;
    public static final int rootLayout = 2131363729;
}
