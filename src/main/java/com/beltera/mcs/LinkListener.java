package com.beltera.mcs;

/**
 * A view that shows a dynamic link's label: the link loader hands it the label the server returns.
 */
public interface LinkListener {
    void setLabel(String label);
}
