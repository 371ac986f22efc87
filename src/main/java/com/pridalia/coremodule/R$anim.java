package com.pridalia.coremodule;

/**
 * Animation resource ids used by this module's fragment transitions.
 */
public final class R$anim {
    public static final int push_left_in = 2130772006;
    public static final int push_left_out = 2130772007;
    public static final int push_right_in = 2130772008;
    public static final int push_right_out = 2130772009;
}
