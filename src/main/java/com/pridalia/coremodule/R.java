package com.pridalia.coremodule;

/**
 * Resource ids of this module, as literal values (pinned in res/values/public_start.xml). Debian's aapt puts
 * attr first (type 0x01) and anim next (0x02), so those two keep their entry numbers under these types.
 */
public final class R {
    /**
     * Animation resource ids used by this module's fragment transitions.
     */
    public static final class anim {
        public static final int push_left_in = 2130837542;
        public static final int push_left_out = 2130837543;
        public static final int push_right_in = 2130837544;
        public static final int push_right_out = 2130837545;
    }

    /**
     * Theme attribute ids that this module resolves at run time.
     */
    public static final class attr {
        public static final int colorPrimaryDark = 2130772218;
    }

    /**
     * View and menu item ids that this module's code looks up.
     */
    public static final class id {
        public static final int Toolbar = 2131361847;
        public static final int menu_logout = 2131363368;
        public static final int rootLayout = 2131363729;
    }

    /**
     * Menu resource ids inflated by this module's fragments.
     */
    public static final class menu {
        public static final int menu_toolbar_base = 2131623938;
    }

    /**
     * Raw resource ids that are bundled with this module.
     */
    public static final class raw {
        public static final int dma_shared_errors_gen = 2131820569;
    }

    /**
     * String resource ids used by this module's toolbar code.
     */
    public static final class string {
        public static final int promptSubstitutionPattern = 2131888550;
        public static final int shared_btn_ok = 2131888685;
        public static final int shared_cd_toolbar_back = 2131888696;
    }
}
