package com.pridalia.coremodule;

/**
 * The contract that every feature's view builds on.
 */
public interface BaseContract {

    /**
     * Every method has an empty default, so a view overrides only what it needs.
     */
    interface BaseView {
        default void showLoading() {}

        default void hideLoading() {}
    }
}
