package com.pridalia.coremodule;

/**
 * Every method has an empty default, so a view overrides only what it needs.
 */
public interface BaseContract$BaseView {
    default void showLoading() {}

    default void hideLoading() {}
}
