package com.pridalia.coremodule;

/**
 * String resource ids used by this module's toolbar code.
 */
public final class R$string {
    public static final int promptSubstitutionPattern = 2131888550;
    public static final int shared_btn_ok = 2131888685;
    public static final int shared_cd_toolbar_back = 2131888696;
}
