/*
 * Hooks interaction tracking into an Android view tree. Starting from the root of any given view,
 * it walks the tree depth-first. Buttons go to a click tracker, adapter views to an item-click
 * tracker and text fields to a focus tracker, each together with the listener the view already
 * has. Every other view group has its current hierarchy-change listener read through a reflected
 * ViewGroup field and saved in a weak map, then replaced by one shared ChildChangeListener. That
 * listener instruments children added later and passes add and remove callbacks on to the saved
 * listener, and a thread-local flag stops one callback from re-entering another.
 */
package com.appdynamics.eumagent.runtime.private_;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.util.Collections;
import java.util.WeakHashMap;

import kotlinx.coroutines.AwaitKt$1;

public final class ViewEventInstrumenter
{
    // Reflective handle on a private ViewGroup field; stays null when it cannot be resolved
    private static java.lang.reflect.Field childrenField;
    /**
     * When null, buttons are skipped entirely; the same holds for the other two trackers and their
     * widget types.
     */
    private ClickTracker clickTracker;
    private ItemClickTracker itemClickTracker;
    private FocusTracker focusTracker;
    /**
     * Maps each hooked group to the listener it had before; weak keys let groups be collected
     * without an explicit removal, and the synchronized wrapper makes each get and put atomic.
     */
    public final java.util.Map<android.view.View, android.view.ViewGroup.OnHierarchyChangeListener> viewListeners;
    /**
     * A single instance is installed on every hooked group, so an identity comparison against it
     * tells whether a group was already handled.
     */
    public final android.view.ViewGroup.OnHierarchyChangeListener hierarchyListener;
    public final ThreadLocal<Boolean> reentryGuard;

    static {
        // If the lookup fails, childrenField stays null and isReady reports false; the error is
        // logged rather than thrown, so loading the class still succeeds.
        try {
            int n = AwaitKt$1.substring();
            String s;
            if (n * 5 % n != 0) {
                s = AwaitKt$1.substring("", 12);
            } else {
                s = "";
            }
            ViewEventInstrumenter.childrenField = android.view.ViewGroup.class.getDeclaredField(AwaitKt$1.substring(s, 66));
            // getDeclaredField also finds non-public fields, but reading such a field through get
            // needs setAccessible first.
            ViewEventInstrumenter.childrenField.setAccessible(true);
        }
        catch (Throwable t) {
            int n2 = AwaitKt$1.substring();
            String s2 = AwaitKt$1.substring(((n2 * 5 % n2 != 0) ? AwaitKt$1.substring("", 3) : ""), 60);
            ADLog.logAgentError(s2, t);
        }
    }

    /**
     * Any tracker may be null; instrumentView then leaves the matching widget type untouched.
     */
    public ViewEventInstrumenter(final ClickTracker clickTracker, final ItemClickTracker itemClickTracker, final FocusTracker focusTracker) {
        super();
        this.viewListeners = Collections.synchronizedMap(new WeakHashMap<android.view.View, android.view.ViewGroup.OnHierarchyChangeListener>());
        // The byte argument only selects the package-visible constructor, which binds the listener
        // to this instrumenter.
        this.hierarchyListener = new ChildChangeListener((byte) 0);
        this.reentryGuard = new ThreadLocal<Boolean>() {
            @Override
            protected final Boolean initialValue() {
                return false;
            }
        };
        this.clickTracker = clickTracker;
        this.itemClickTracker = itemClickTracker;
        this.focusTracker = focusTracker;
    }

    /**
     * Null input produces a warning and nothing else. Otherwise the walk always starts at
     * getRootView, so passing any view inside a window instruments that whole window's tree.
     */
    public final void instrument(final android.view.View view) {
        if (view == null) {
            int n = AwaitKt$1.substring();
            String s;
            if (n * 3 % n != 0) {
                s = AwaitKt$1.substring("", 107);
            } else {
                s = "";
            }
            ADLog.logWarning(AwaitKt$1.substring(s, -101));
            return;
        }
        // The verbose message is built only when verbose logging is on, which skips the string
        // work otherwise.
        if (ADLog.isVerboseLoggingEnabled()) {
            int n2 = AwaitKt$1.substring();
            String s2;
            if (n2 * 5 % n2 != 0) {
                s2 = WindowInsetsControllerCompat$1.split(47, "");
            } else {
                s2 = "";
            }
            ADLog.logVerbose(new StringBuilder(AwaitKt$1.substring(s2, 513)).append(view.getClass().getSimpleName()).toString());
        }
        this.instrumentView(view.getRootView());
    }

    // Walks the view tree, hooking interactive widgets and watching view groups for new children
    private void instrumentView(final android.view.View view) {
        // Branch order decides the path: a CheckBox, whose class extends Button, takes the click
        // branch, and a view matching no widget branch is treated as a possible group.
        if (view instanceof android.widget.Button) {
            // Returning here loses nothing, because a Button is not a ViewGroup and has no
            // children to walk.
            if (this.clickTracker == null) {
                return;
            }
            try {
                int n = WindowInsetsControllerCompat$1.split();
                String s;
                if (n * 3 % n != 0) {
                    s = AwaitKt$1.substring("", 14);
                }
                else {
                    s = "";
                }
                // Reads the view's current click listener through ViewListenerReader and passes it
                // to the tracker with the view.
                this.clickTracker.track(view, (android.view.View.OnClickListener)ViewListenerReader.read(view, WindowInsetsControllerCompat$1.split(2397, s)));
            }
            catch (Throwable t) {
                int n2 = WindowInsetsControllerCompat$1.split();
                String s2;
                if (n2 * 2 % n2 != 0) {
                    s2 = AwaitKt$1.substring("", 95);
                }
                else {
                    s2 = "";
                }
                ADLog.logAgentError(WindowInsetsControllerCompat$1.split(101, s2), t);
            }
        }
        else if (view instanceof android.widget.AdapterView) {
            if (this.itemClickTracker == null) {
                return;
            }
            try {
                final android.widget.AdapterView<?> adapterView = (android.widget.AdapterView<?>)view;
                final ItemClickTracker itemClickTracker = this.itemClickTracker;
                int n3 = WindowInsetsControllerCompat$1.split();
                String s3;
                if (n3 * 3 % n3 != 0) {
                    s3 = WindowInsetsControllerCompat$1.split(114, "");
                }
                else {
                    s3 = "";
                }
                itemClickTracker.track(adapterView, (android.widget.AdapterView.OnItemClickListener)AdapterViewListenerReader.read(adapterView, WindowInsetsControllerCompat$1.split(561, s3)));
            }
            catch (Throwable t2) {
                int n4 = WindowInsetsControllerCompat$1.split();
                String s4;
                if (n4 * 4 % n4 != 0) {
                    s4 = WindowInsetsControllerCompat$1.split(9, "");
                }
                else {
                    s4 = "";
                }
                ADLog.logAgentError(WindowInsetsControllerCompat$1.split(2, s4), t2);
            }
        }
        else if (view instanceof android.widget.EditText) {
            if (this.focusTracker == null) {
                return;
            }
            try {
                int n5 = WindowInsetsControllerCompat$1.split();
                String s5;
                if (n5 * 4 % n5 != 0) {
                    s5 = AwaitKt$1.substring("", 35);
                }
                else {
                    s5 = "";
                }
                this.focusTracker.track(view, (android.view.View.OnFocusChangeListener)ViewListenerReader.read(view, WindowInsetsControllerCompat$1.split(59, s5)));
            }
            catch (Throwable t3) {
                int n6 = WindowInsetsControllerCompat$1.split();
                String s6;
                if (n6 * 5 % n6 != 0) {
                    s6 = AwaitKt$1.substring("", 13);
                }
                else {
                    s6 = "";
                }
                ADLog.logAgentError(WindowInsetsControllerCompat$1.split(165, s6), t3);
                throw new RuntimeException(t3);
            }
        }
        else {
            // Plain views that are not groups have nothing to hook.
            if (!(view instanceof android.view.ViewGroup)) {
                return;
            }
            final android.view.ViewGroup viewGroup = (android.view.ViewGroup)view;
            android.view.ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener;
            try {
                // Reads the group's current hierarchy-change listener from the reflected field;
                // this depends on the static lookup having succeeded, which isReady reports.
                onHierarchyChangeListener = (android.view.ViewGroup.OnHierarchyChangeListener)ViewEventInstrumenter.childrenField.get(viewGroup);
            }
            catch (IllegalAccessException ex) {
                int n7 = WindowInsetsControllerCompat$1.split();
                String s7;
                if (n7 * 3 % n7 != 0) {
                    s7 = WindowInsetsControllerCompat$1.split(57, "");
                }
                else {
                    s7 = "";
                }
                final String s8 = WindowInsetsControllerCompat$1.split(2135, s7);
                String simpleName;
                if (java.lang.Integer.parseInt("") != 0) {
                    simpleName = null;
                }
                else {
                    simpleName = view.getClass().getSimpleName();
                }
                ADLog.logAgentError(new StringBuilder(s8).append(simpleName).toString(), ex);
                return;
            }
            // A group that already has the shared listener was hooked earlier. Returning here
            // keeps its saved original from being overwritten by the shared listener itself, and
            // it also keeps its subtree from being walked again.
            if (onHierarchyChangeListener == this.hierarchyListener) {
                return;
            }
            java.util.Map<android.view.View, android.view.ViewGroup.OnHierarchyChangeListener> viewListeners = this.viewListeners;
            int n8;
            if (java.lang.Integer.parseInt("") != 0) {
                n8 = 11;
            }
            else {
                // Saves the previous listener, which may be null, before it is replaced, so
                // callbacks can still reach it.
                viewListeners.put(viewGroup, onHierarchyChangeListener);
                n8 = 7;
            }
            if (n8 != 0) {
                // Installing only after saving matters; done in the other order, the original
                // listener would be lost.
                viewGroup.setOnHierarchyChangeListener(this.hierarchyListener);
            }
            // Recurses into every current child, so stack depth grows with tree depth. Children
            // added later are handled by the shared listener.
            for (int childCount = viewGroup.getChildCount(), i = 0; i < childCount; ++i) {
                this.instrumentView(viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * True only when the static reflection lookup succeeded; without it, instrumentView cannot
     * read a group's listener.
     */
    public static boolean isReady() {
        return ViewEventInstrumenter.childrenField != null;
    }

    // Instruments added children and forwards callbacks to the listener the group had before
    final class ChildChangeListener implements android.view.ViewGroup.OnHierarchyChangeListener
    {
        /**
         * The enclosing instrumenter, whose saved listeners and instrumentView every callback
         * uses.
         */
        private ViewEventInstrumenter owner;
        // Prevents re-entrant handling of hierarchy callbacks on the same thread
        private final ThreadLocal<Boolean> guard;

        private ChildChangeListener() {
            this.owner  = ViewEventInstrumenter.this;
            this.guard = new ThreadLocal<Boolean>() {
                @Override
                protected final Boolean initialValue() {
                    return false;
                }
            };
        }

        @Override
        public final void onChildViewAdded(final android.view.View view, final android.view.View view2) {
            // The callback is handled only when this thread is not already inside one. A nested
            // call, such as one caused by instrumenting or by the forwarded listener adding a
            // child, is only logged as a warning; it is neither instrumented nor forwarded.
            final java.lang.Boolean b = this.guard.get();
            if (!b) {
                this.guard.set(Boolean.valueOf(true));
                android.view.ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener2 = null;
                try {
                    final ViewEventInstrumenter owner = this.owner;
                    // Looks up the parent's saved listener before instrumenting, so a failure
                    // while instrumenting still leaves it available for forwarding.
                    onHierarchyChangeListener2 = (java.lang.Integer.parseInt("") != 0) ? null : owner.viewListeners.get(view);
                    this.owner.instrumentView(view2);
                }
                catch (Throwable t) {
                    final int n2 = AwaitKt$1.substring();
                    String s;
                    if (n2 * 2 % n2 != 0) {
                        s = WindowInsetsControllerCompat$1.split(119, "");
                    }
                    else {
                        s = "";
                    }
                    // A logged failure does not stop forwarding, unless the lookup itself threw,
                    // in which case no saved listener is known.
                    ADLog.logAgentError(AwaitKt$1.substring(s, 3135), t);
                }
                // Forwarding runs outside the try, so exceptions from the saved listener are not
                // caught here.
                if (onHierarchyChangeListener2 != null) {
                    onHierarchyChangeListener2.onChildViewAdded(view, view2);
                }
                // Clearing the flag lets later callbacks on this thread be handled again.
                this.guard.set(Boolean.valueOf(false));
            }
            else {
                int n3 = AwaitKt$1.substring();
                String s2;
                if (n3 * 2 % n3 != 0) {
                    s2 = AwaitKt$1.substring("", 18);
                }
                else {
                    s2 = "";
                }
                ADLog.logWarning(AwaitKt$1.substring(s2, -58));
            }
        }

        @Override
        public final void onChildViewRemoved(final android.view.View view, final android.view.View view2) {
            // Removal needs no instrumentation. It only forwards to the parent's saved listener
            // and follows the same re-entry rule as onChildViewAdded; the parent's map entry is
            // left in place.
            if (!this.guard.get()) {
                this.guard.set(true);
                android.view.ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener;
                try {
                    onHierarchyChangeListener = this.owner.viewListeners.get(view);
                }
                catch (Throwable t) {
                    int n = AwaitKt$1.substring();
                    String s;
                    if (n * 2 % n != 0) {
                        s = AwaitKt$1.substring("", 126);
                    }
                    else {
                        s = "";
                    }
                    ADLog.logAgentError(AwaitKt$1.substring(s, 4), t);
                    onHierarchyChangeListener = null;
                }
                if (onHierarchyChangeListener != null) {
                    onHierarchyChangeListener.onChildViewRemoved(view, view2);
                }
                this.guard.set(Boolean.valueOf(false));
            }
            else {
                int n2 = AwaitKt$1.substring();
                String s2;
                if (n2 * 5 % n2 != 0) {
                    s2 = WindowInsetsControllerCompat$1.split(113, "");
                }
                else {
                    s2 = "";
                }
                ADLog.logWarning(AwaitKt$1.substring(s2, 1485));
            }
        }

        /**
         * Package-visible constructor used by the outer class; the byte is ignored.
         */
        ChildChangeListener(final byte unused) {
            this();
        }
    }
}
