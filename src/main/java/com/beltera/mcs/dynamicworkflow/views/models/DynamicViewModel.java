package com.beltera.mcs.dynamicworkflow.views.models;

/**
 * A model that a workflow form element is built from.
 */
public interface DynamicViewModel {
}
