package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Field;

/**
 * A Firebase instance id for tests. The Firebase component runtime that builds one is not on the
 * class path, so this one is made without it; it holds no app, so its token fetches fail.
 */
public final class InstanceIds {
    public static FirebaseInstanceId create() {
        return allocate(FirebaseInstanceId.class);
    }

    /** One whose token fetch hands the given token, as Firebase does once it has one. */
    public static FirebaseInstanceId create(String token) {
        WithToken instanceId = allocate(WithToken.class);
        instanceId.token = token;
        return instanceId;
    }

    private static final class WithToken extends FirebaseInstanceId {
        String token;

        private WithToken() {
            super(null, null, null, null); // never run: allocate makes it without a constructor
        }

        @Override
        public Task<InstanceIdResult> getInstanceId() {
            return Tasks.forResult(new InstanceIdResult() {
                @Override
                public String getId() {
                    return "instance";
                }

                @Override
                public String getToken() {
                    return token;
                }
            });
        }
    }

    private static <T> T allocate(Class<T> type) {
        try {
            Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            field.setAccessible(true);
            Object unsafe = field.get(null);
            return type.cast(unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
