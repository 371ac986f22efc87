/*
 * Checks whether an id names an existing resource in the given Context, returning false for a null
 * Context or a NotFoundException.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.res.Resources;

public class ResourceUtils {

    public static boolean hasResource(Context context, int id) {

        if (context == null) {

            return false;
        }

        try {

            return context.getResources().getResourceName(id) != null;

        } catch (Resources.NotFoundException e) {

            return false;
        }
    }

}
