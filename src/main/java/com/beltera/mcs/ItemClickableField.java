package com.beltera.mcs;

/**
 * A form element that leads to another screen when tapped; the form says who navigates.
 */
public interface ItemClickableField extends FormField {
    void setItemClickListener(NavigationListener2 listener);
}
