package com.beltera.mcs;

/**
 * A form element that opens something when tapped (a link); the form says who handles the tap.
 */
public interface LinkFormField extends FormField {
    void setLinkViewClickListener(LinkClickListener listener);
}
