/*
 * Marker interface that adds no members to FormField.
 */
package com.beltera.mcs;

public interface StateListener extends FormField {
}
