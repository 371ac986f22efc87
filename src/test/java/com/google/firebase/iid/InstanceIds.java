package com.google.firebase.iid;

import java.lang.reflect.Field;

/**
 * A Firebase instance id for tests. The Firebase component runtime that builds one is not on the
 * class path, so this one is made without it; it holds no app, so its token fetches fail.
 */
public final class InstanceIds {
    public static FirebaseInstanceId create() {
        try {
            Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            field.setAccessible(true);
            Object unsafe = field.get(null);
            return (FirebaseInstanceId) unsafe.getClass().getMethod("allocateInstance", Class.class)
                    .invoke(unsafe, FirebaseInstanceId.class);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
