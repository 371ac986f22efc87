/*
 * Abstract generic base typed by a FormField and a DynamicViewModel; its toString only delegates
 * to Object.
 */
package com.beltera.mcs;

import com.beltera.mcs.dynamicworkflow.views.models.DynamicViewModel;

public abstract class DynamicViewHolder<T extends FormField, S extends DynamicViewModel> {

    @Override
    public String toString() {
        return super.toString();
    }
}
