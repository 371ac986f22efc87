package com.pridalia.coremodule;

/**
 * Theme attribute ids that this module resolves at run time.
 */
public final class R$attr {
    public static final int colorPrimaryDark = 2130968826;
}
