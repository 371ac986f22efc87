package com.appdynamics.eumagent.runtime.private_;

import android.view.View;

import java.lang.reflect.Field;

/** Reads a listener that a view holds (in its listener info) by the listener field's name. */
public final class ViewListenerReader {
    private ViewListenerReader() {
    }

    public static Object read(View view, String fieldName) {
        try {
            Field infoField = View.class.getDeclaredField("mListenerInfo");
            infoField.setAccessible(true);
            Object info = infoField.get(view);
            if (info == null) {
                return null;
            }
            Field field = info.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(info);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
