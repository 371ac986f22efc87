package com.lanteza.view;

/**
 * Remembers the user's last interaction, so that a screen that finishes loading later knows whether
 * it may still take over.
 */
public class Interactions {

    private Interaction mLast;

    public void track(Interaction interaction) {
        mLast = interaction;
    }

    /**
     * False once the user has since moved on through the navigation ribbon.
     */
    public boolean shouldInterruptUserNavigation() {
        return !(mLast instanceof Interaction.NavigationMenu);
    }
}
