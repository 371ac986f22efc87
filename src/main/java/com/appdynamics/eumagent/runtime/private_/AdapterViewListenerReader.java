/*
 * Reads a private listener field of an AdapterView by reflection and returns null on any failure.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.widget.AdapterView;

import java.lang.reflect.Field;

/** Reads a listener field of an AdapterView by its name. */
public final class AdapterViewListenerReader {
    private AdapterViewListenerReader() {
    }

    public static Object read(AdapterView<?> view, String fieldName) {
        try {
            // getDeclaredField searches only fields declared by AdapterView itself, not those of
            // its subclasses.
            Field field = AdapterView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(view);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
