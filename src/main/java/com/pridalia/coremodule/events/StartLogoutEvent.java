/*
 * Immutable event holding two flags, fixed at construction, that tell a handler whether to prompt
 * and whether to force logout.
 */
package com.pridalia.coremodule.events;

public class StartLogoutEvent {
    private final boolean mForceLogout;
    private final boolean mShowPrompt;

    /**
     * Argument order is showPrompt first, then forceLogout.
     */
    public StartLogoutEvent(boolean showPrompt, boolean forceLogout) {
        this.mShowPrompt = showPrompt;
        this.mForceLogout = forceLogout;
    }

    public boolean shouldShowPrompt() {
        return this.mShowPrompt;
    }

    public boolean shouldForceLogout() {
        return this.mForceLogout;
    }
}
