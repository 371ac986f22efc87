/*
 * Hooks into another component through reflection so that two-argument calls on an interface
 * loaded by name become StreamResource events on the EventBus. installProxy gets a receiver object
 * from a static no-argument method, adds a dynamic proxy to the Collection returned by a second
 * method, then calls a third no-argument method on the same receiver. tearDown gets a receiver
 * again and calls one no-argument method on it. The queue field, when set, caps how many resources
 * the proxy accepts. Every reflective failure is logged through ADLog and never thrown to the
 * caller.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.os.SystemClock;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.UUID;

import kotlinx.coroutines.AwaitKt$1;

public class ReflectionBridge {
    final EventBus eventBus;
    /**
     * Assigned from outside this class; while null the proxy accepts every call, and once set the
     * proxy refuses new resources when it already holds 10 or more keys.
     */
    public DiskCache2 queue;

    public ReflectionBridge(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public final void installProxy() {
        try {
            Class<?> webViewClientClass = Class.forName(AwaitKt$1.substring("", 405));
            Method getClientMethod = webViewClientClass.getDeclaredMethod(AwaitKt$1.substring("", 65));
            // Passing null as the receiver means this lookup must be a static method; its result
            // is the receiver for the later calls.
            Object clientInstance = getClientMethod.invoke(null);

            Method getHandlersMethod = webViewClientClass.getDeclaredMethod(AwaitKt$1.substring("", 165));
            Object handlersCollection = getHandlersMethod.invoke(clientInstance);

            // If the result is not a Collection, no proxy is added, but the method at the end of
            // the try still runs.
            if (handlersCollection instanceof Collection) {
                Collection<Object> handlers = (Collection<Object>) handlersCollection;

                final ReflectionBridge owner = this;
                // A private object whose hash code backs the proxy's hashCode and equals, so the
                // proxy equals any object with that same hash code.
                final Object proxyTarget = new Object();

                ClassLoader classLoader = ReflectionBridge.class.getClassLoader();
                Class<?>[] interfaces = new Class[1];
                interfaces[0] = Class.forName(AwaitKt$1.substring("", 6));

                // Two-argument calls are turned into a StreamResource while fewer than 10 entries
                // are queued; hashCode and equals are based on a private token object.
                Object proxy = Proxy.newProxyInstance(classLoader, interfaces, new InvocationHandler() {
                    @Override
                    public final Object invoke(Object proxy, Method method, Object[] args) {
                        // The length check guards the casts of args[0] and args[1] below.
                        if (method.getName().equals(WindowInsetsControllerCompat$1.split(-2, ""))
                                && args != null && args.length == 2)
                        {
                            if (owner.queue != null) {
                                // Returns false without reading the arguments, so the resource is
                                // dropped; for example, with 10 keys queued every new call is
                                // refused until the queue shrinks.
                                if (owner.queue.getKeys().size() >= 10) {
                                    return Boolean.FALSE;
                                }
                            }
                            try {
                                byte[] bodyBytes = (byte[]) args[0];
                                Object response = args[1];
                                // The accessors are looked up on the argument's runtime class with
                                // getMethod, so only public methods are found; a failed lookup or
                                // cast goes to the catch below.
                                Method getContentTypeMethod = response.getClass().getMethod(AwaitKt$1.substring("", 26));
                                String contentType = (String) getContentTypeMethod.invoke(response);

                                Method getTimestampMethod = response.getClass().getMethod(AwaitKt$1.substring("", 2035));
                                long systemMillis = (Long) getTimestampMethod.invoke(response);

                                Method getUpTimestampMethod = response.getClass().getMethod(AwaitKt$1.substring("", -33));
                                long uptimeMillis = (Long) getUpTimestampMethod.invoke(response);

                                String resourceName = AwaitKt$1.substring("", -71) + UUID.randomUUID().toString();

                                // Shifts the caller's wall-clock time onto the uptime clock:
                                // current uptime minus how long ago that moment was in wall time.
                                // Example: uptime 5000, now 100000, value 99000 gives 5000 − 1000
                                // = 4000.
                                long wallClock = SystemClock.uptimeMillis() - (System.currentTimeMillis() - systemMillis);
                                Timestamp start = new Timestamp(wallClock, systemMillis);

                                // The second value is treated as a wall-clock time in the same way
                                // as the first, and becomes the end timestamp.
                                wallClock = SystemClock.uptimeMillis() - (System.currentTimeMillis() - uptimeMillis);
                                Timestamp end = new Timestamp(wallClock, uptimeMillis);

                                StreamResource resource = new StreamResource(resourceName, bodyBytes, contentType, start, end);
                                owner.eventBus.post(resource);
                            } catch (Exception e) {
                                ADLog.logAgentError(AwaitKt$1.substring("", 1925), e);
                            }

                            // True is returned even when building the resource failed, since the
                            // catch only logs.
                            return Boolean.TRUE;
                        } else if (method.getName().equals(WindowInsetsControllerCompat$1.split(6, ""))) {
                            // The int hash is boxed to Integer as the proxy's hashCode result.
                            return proxyTarget.hashCode();
                        } else if (method.getName().equals(WindowInsetsControllerCompat$1.split(3, ""))){
                            // Equality is decided by hash code alone, not by identity.
                            if (proxyTarget.hashCode() == args[0].hashCode()) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                        // Any other method call on the proxy, toString included, gets null.
                        return null;
                    }
                });

                handlers.add(proxy);
            }

            // Runs after the proxy has been added, so the proxy is already in the collection when
            // this method is called.
            Method addHandlerMethod = webViewClientClass.getDeclaredMethod(AwaitKt$1.substring("", -37));
            addHandlerMethod.invoke(clientInstance);
        } catch (Exception e) {
            ADLog.logAgentError(AwaitKt$1.substring("", 74), e);
        }
    }

    /**
     * Static and touches no instance state; the queue field and the added proxy are left as they
     * are.
     */
    public static void tearDown() {
        try {
            Class<?> webViewClientClass = Class.forName(AwaitKt$1.substring("", 5));
            Method getClientMethod = webViewClientClass.getDeclaredMethod(AwaitKt$1.substring("", 4));
            Object clientInstance = getClientMethod.invoke(null);

            Method removeHandlerMethod = webViewClientClass.getDeclaredMethod(AwaitKt$1.substring("", 3009));
            removeHandlerMethod.invoke(clientInstance);
        } catch (Exception e) {
            ADLog.logAgentError(AwaitKt$1.substring("", 3), e);
        }
    }
}
