/*
 * Turns a workflow State into navigation by building either an activity intent or a popup intent
 * from WorkFlowSettings, then starting the activity or showing a DynamicPopupDialogFragment on the
 * given FragmentActivity. The activity passed at construction is held weakly and serves as the
 * reference point: when navigation runs from a different activity, that one is finished. Completed
 * states resolve through the configured target class, and others through the route's page table.
 * The NavigationListener hears about launched activities, when RouteIntents says to notify, and
 * about popup actions.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.dynamicworkflow.core.WorkFlowRouter$ArrayOutOfBoundsException;
import com.beltera.mcs.dynamicworkflow.core.model.Page;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.views.fragment.DynamicPopupDialogFragment;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class ScreenNavigator {
    /**
     * A weak reference, so the navigator does not keep the original activity alive. Once it is
     * collected, get() returns null, which differs from any live activity and makes it count as
     * different.
     */
    private WeakReference<FragmentActivity> activityRef;
    /**
     * Used for the page lookup in buildIntentForPage, while navigate's own route argument feeds
     * only the completed-state branch.
     */
    private WorkFlowSettings route;
    private NavigationListener listener;

    public ScreenNavigator(FragmentActivity activity, WorkFlowSettings route, NavigationListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.route = route;
        this.listener = listener;
    }

    /**
     * Returns true only when startActivity returned without the caught exception. A null intent
     * gives false without touching the listener.
     */
    private boolean launchActivity(FragmentActivity activity, Intent intent) {
        if (intent == null)
            return false;

        try {
            activity.startActivity(intent);
            if (listener != null && RouteIntents.shouldNotifyLaunch(intent))
                listener.onActivityLaunched();

            return true;
        } catch (WorkFlowRouter$ArrayOutOfBoundsException ignored) {

        }

        return false;
    }

    public boolean navigate(FragmentActivity activity, State state, WorkFlowSettings route) {
        boolean success = false;

        if (activity == null)
            return success;

        try {
            // A null intent, from a null state, an unresolved page or a missing route, matches
            // neither type check, so navigate returns false.
            Intent intent = resolveIntent(activity, state, route);

            if (RouteIntents.isActivityIntent(intent)) {
                // If we are starting a new activity, that is not the same as the activity provided
                if (activity != activityRef.get())
                    activity.finish();

                // The calling activity is finished before the launch, so finish runs even if the
                // launch then fails.
                success = launchActivity(activity, intent);
            } else if (RouteIntents.isPopupIntent(intent))
                success = showDialog(activity, intent);
        } catch (WorkFlowRouter$ArrayOutOfBoundsException ignored) {

        }

        return success;
    }

    private Intent resolveIntent(FragmentActivity activity, State state, WorkFlowSettings route) {
        Intent intent = null;
        try {
            if (state != null) {
                // Completed operations go to the route's target class, and incomplete ones go to
                // the page the state names.
                if (state.isOperationCompleted())
                    intent = buildIntentForState(activity, state, route);
                else
                    intent = buildIntentForPage(activity, state);
            }
        } catch (WorkFlowRouter$ArrayOutOfBoundsException ignored) {

        }

        return intent;
    }

    private Intent buildIntentForState(Context context, State state, WorkFlowSettings route) {
        Intent intent = null;
        // Without a route no intent is built, so navigation reports failure.
        if (route != null) {
            if (route.isDebugMode()) {
                intent = RouteIntents.buildDebugIntent(
                        context,
                        state,
                        route.getTargetClass(),
                        route.getGroupId(),
                        route.getMerchantId(),
                        true);
            } else
                intent = RouteIntents.buildStateIntent(
                        context,
                        state,
                        route.getTargetClass(),
                        true,
                        route);
        }

        return intent;
    }


    /**
     * The popup class is named inside the intent and created by reflection, so it needs a public
     * no-argument constructor and must be a DynamicPopupDialogFragment. Listed reflection failures
     * return false.
     */
    public boolean showDialog(FragmentActivity activity, Intent intent) {
        String popupCls = RouteIntents.getPopupClassName(intent);
        try {
            Class<?> clazz = Class.forName(popupCls);
            Constructor<?> constructor = clazz.getConstructor();
            DynamicPopupDialogFragment dialogFragment = (DynamicPopupDialogFragment) constructor.newInstance();
            // Non-cancelable, so back presses and outside taps do not dismiss it.
            dialogFragment.setCancelable(false);
            dialogFragment.setArguments(intent.getExtras());
            // Same finish rule as navigate, but applied only when the popup action fires, and the
            // listener is told afterward.
            dialogFragment.setPopupActionListener(() -> {
                if (activity != activityRef.get())
                    activity.finish();

                if (listener != null)
                    listener.onPopupAction();
            });
            dialogFragment.show(activity.getSupportFragmentManager(), XorStringDecoder.decode("", 5));
            return true;
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException | ClassNotFoundException ignored) {

        }

        return false;
    }

    private Intent buildIntentForPage(Context context, State state) {
        Intent intent = null;
        try {
            String ref = state.getPageReference();

            // An empty page reference falls back to a fixed default page key.
            if (TextUtils.isEmpty(ref))
                ref = StringDecryptor.decrypt(4, "");

            Map<String, Page> pages = route.getPages();
            // A missing page table or an unknown key yields null, which navigate treats as
            // failure.
            if (pages == null)
                return intent;

            if (!pages.containsKey(ref))
                return intent;

            Page page = pages.get(ref);
            intent = buildViewIntent(context, route, state, page);
        } catch (WorkFlowRouter$ArrayOutOfBoundsException ignored) {

        }

        return intent;
    }

    private Intent buildViewIntent (Context context, WorkFlowSettings route, State state, Page page) {
        Intent intent = null;

        if (page == null)
            return intent;

        // The view type, compared without case, picks the intent kind. A matching type with an
        // empty view class, or any other type, yields null.
        if (StringDecryptor.decrypt(-5, "").equalsIgnoreCase(page.getViewType())) {
            // Check if a new intent can be created for the page
            if (!TextUtils.isEmpty(page.getViewClass())) {
                return RouteIntents.buildActivityIntent(context, route, state, page.getViewClass());
            }
        }
        if (StringDecryptor.decrypt(5, "").equalsIgnoreCase(page.getViewType())) {
            if (!TextUtils.isEmpty(page.getViewClass())) {
                return RouteIntents.buildPopupIntent(state, page.getViewClass());
            }
        }

        return intent;
    }
}
