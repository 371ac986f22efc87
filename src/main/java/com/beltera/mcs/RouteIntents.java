package com.beltera.mcs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;

/**
 * The intents that carry a workflow state to the screen or popup that shows it: the state goes
 * along as its form model; a popup intent names the popup's class instead of a screen.
 */
public final class RouteIntents {

    public static final String EXTRA_STATE_MODEL = "workflow_state_model";
    public static final String EXTRA_POPUP_CLASS = "workflow_popup_class";
    public static final String EXTRA_GROUP_ID = "workflow_group_id";
    public static final String EXTRA_MERCHANT_ID = "workflow_merchant_id";
    public static final String EXTRA_NOTIFY_LAUNCH = "workflow_notify_launch";

    private RouteIntents() {
    }

    private static Intent withState(Intent intent, State state) {
        if (state != null) {
            intent.putExtra(EXTRA_STATE_MODEL, StateModelMapper.toStateModel(state));
        }
        return intent;
    }

    /** The screen the workflow ends on, with the final state; the caller is told when it opens. */
    public static Intent buildStateIntent(Context context, State state, Class<?> target, boolean notifyLaunch, WorkFlowSettings route) {
        Intent intent = withState(new Intent(context, target), state).putExtra(EXTRA_NOTIFY_LAUNCH, notifyLaunch);
        if (route != null) {
            intent.putExtra(EXTRA_GROUP_ID, route.getGroupId());
        }
        return intent;
    }

    /** As buildStateIntent, with the group and merchant shown for debugging. */
    public static Intent buildDebugIntent(Context context, State state, Class<?> target, String groupId, String merchantId, boolean notifyLaunch) {
        return withState(new Intent(context, target), state).putExtra(EXTRA_GROUP_ID, groupId)
                .putExtra(EXTRA_MERCHANT_ID, merchantId).putExtra(EXTRA_NOTIFY_LAUNCH, notifyLaunch);
    }

    /** The screen (by class name) that shows a workflow page. */
    public static Intent buildActivityIntent(Context context, WorkFlowSettings route, State state, String viewClass) {
        Intent intent = withState(new Intent().setComponent(new ComponentName(context, viewClass)), state);
        if (route != null) {
            intent.putExtra(EXTRA_GROUP_ID, route.getGroupId());
        }
        return intent;
    }

    /** The popup (by class name) that shows a workflow page. */
    public static Intent buildPopupIntent(State state, String viewClass) {
        return withState(new Intent().putExtra(EXTRA_POPUP_CLASS, viewClass), state);
    }

    public static boolean isActivityIntent(Intent intent) {
        return intent != null && intent.getComponent() != null;
    }

    public static boolean isPopupIntent(Intent intent) {
        return intent != null && intent.getComponent() == null && intent.hasExtra(EXTRA_POPUP_CLASS);
    }

    public static String getPopupClassName(Intent intent) {
        return intent == null ? null : intent.getStringExtra(EXTRA_POPUP_CLASS);
    }

    public static boolean shouldNotifyLaunch(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_NOTIFY_LAUNCH, false);
    }
}
