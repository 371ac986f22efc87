/*
 * Connects app screens to the server and workflow layer. handleRequest maps a request-type string
 * to one dataStore or ApiRequestSender call, passing this object as the callback. Results come
 * back through onResponse, which matches the response's type string against a chain of cases. The
 * first case reads a list of maps, writes settings into private SharedPreferences, updates feature
 * flags and the card cache, and may show a force-upgrade dialog instead of continuing. The other
 * cases notify callback, and two of them mark the session inactive when a response code is 0. The
 * launch and start methods build WorkFlowSettings and create a FlowController with this object as
 * its listener.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.constants.ViewConstants;
import com.beltera.mcs.controller.LoginViewController$ArrayOutOfBoundsException;
import com.beltera.mcs.database.PasscodeProvider;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.ForgotPassStatusActivity;
import com.beltera.mcs.views.ForgotUsernameStatusActivity;
import com.beltera.mcs.views.ResetPassStatusActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * activity, callback, dataStore, requestHandler and errorLogger are used here but not declared
 * here, so they come from the superclass chain. Implementing WorkflowCallback lets FlowController
 * and the data stores report back through onResponse and onError.
 */
public class McsActionResponseHandler extends SessionPresenter implements WorkflowCallback
{
    /**
     * A fixed string is passed to the superclass as its third argument, alongside the activity and
     * callback.
     */
    public McsActionResponseHandler(Activity activity, ApplicationCallbacks callback)
    {
        super(activity, callback, StringDecryptor.decrypt(175,""));
    }

    /**
     * Shows a one-button dialog whose listener clears the session, launches the store page and
     * closes the current screen. If LoginViewController$ArrayOutOfBoundsException is thrown while
     * reading the resources, the catch swallows it and no dialog appears.
     */
    private void showForceUpgradeDialog(Context context)
    {
        try
        {
            String playStoreButton = context.getResources().getString(R.string.app_global_playstoreUpdateButton_text);

            // The listener keeps a reference to this handler so it can call clearSession on it
            // later.
            ForceUpgradeListener listener = new ForceUpgradeListener(this, context);

            String title = context.getResources().getString(R.string.app_global_forceUpgradeTitle_text);
            // The description resource is used as a format template, with the app name filled in
            // as its argument.
            String message = String.format(context.getResources().getString(R.string.app_global_forceUpgradeDesc_text), context.getResources().getString(R.string.app_appName_value));
            OnDotDialogUtils.showDialog(context, listener, title, message, playStoreButton, null, null);
        } catch (LoginViewController$ArrayOutOfBoundsException e)
        {

        }
    }

    /**
     * Handle requests from the application
     *
     * @param requestType request type
     * @param data  data
     */
    @Override
    public void handleRequest(String requestType, Map<String, Object> data)
    {
        // Only the first matching branch runs, and every comparison ignores case. An unmatched
        // type makes no call but still reaches the state update below. A null requestType throws
        // NullPointerException, which the catch does not handle.
        try
        {

            // Some branches pass getFilterAction() as the action name, while others pass a fixed
            // string.
            if (requestType.equalsIgnoreCase(StringDecryptor.decrypt(5, "")))
            {
                this.dataStore.sendCommand(getFilterAction(), this.activity, this, data);
            } else if (requestType.equalsIgnoreCase(StringDecryptor.decrypt(-20, "")))
            {
                // This branch ignores the caller's data and passes a null map instead.
                this.dataStore.reportContext(StringDecryptor.decrypt(2145,""), (Context) this.activity, this, (Map<String, Object>) null);
            } else if (requestType.equalsIgnoreCase(StringDecryptor.decrypt(817, "")))
            {
                this.dataStore.reportSession(StringDecryptor.decrypt(151,""), this.activity, this, data);
            } else if (requestType.equalsIgnoreCase(StringDecryptor.decrypt(111, "")))
            {
                this.dataStore.sendSignalF0(StringDecryptor.decrypt(585,""), this.activity, this, data);
            } else if (requestType.equalsIgnoreCase(StringDecryptor.decrypt(3, "")))
            {
                this.dataStore.reportScreen(StringDecryptor.decrypt(100,""), this.activity, this, data);
            } else if (requestType.equalsIgnoreCase(StringDecryptor.decrypt(4, "")))
            {
                // This branch and two later ones go through the ApiRequestSender singleton instead
                // of dataStore.
                ApiRequestSender.getInstance().reportUser(getFilterAction(), this.activity, this, data);
            } else if (requestType.equalsIgnoreCase(StringDecryptor.decrypt(3339, "")))
            {
                this.dataStore.reportActivity2(getFilterAction(), this.activity, this, data);
            } else if (requestType.equalsIgnoreCase(StringDecryptor.decrypt(-15, "")))
            {
                this.dataStore.reportWithContext2(getFilterAction(), this.activity, this, data);
            } else if (requestType.equalsIgnoreCase(StringDecryptor.decrypt(94, "")))
            {
                ApiRequestSender.getInstance().reportEvent(StringDecryptor.decrypt(6,""), this.activity, this, data);
            } else if (requestType.equalsIgnoreCase(StringDecryptor.decrypt(95, "")))
            {
                ApiRequestSender.getInstance().sendContextEvent(StringDecryptor.decrypt(637,""), this.activity, this, data);
            } else if (requestType.equalsIgnoreCase(StringDecryptor.decrypt(987, "")))
            {
                this.dataStore.sendFromContext(StringDecryptor.decrypt(3,""), this.activity, this, data);
            }
            // Runs after any branch, including when no type matched. It is skipped only when the
            // catch below is entered.
            requestHandler.setState((short) 1);
        } catch (LoginViewController$ArrayOutOfBoundsException e)
        {
            //do nothing
        }
    }

    /**
     * Launch reset password screen
     */
    public void launchResetPassword(String environment, Map<String, Object> data)
    {
        // Does nothing while a FlowController session is already active. The other launch methods
        // end the active session first instead.
        if (!FlowController.isActive())
        {
            // Each launch builds a new RequestHandlerImpl and CardSummaryRepository. The
            // controller targets ResetPassStatusActivity and receives this handler as its
            // callback.
            FlowController flowController = FlowController.create(this.activity.getApplication(), (FragmentActivity) this.activity, WorkFlowSettings
                    .create(this.activity)
                    .withEnvironment(environment)
                    .withAppId(XorStringDecoder.decodeString("", 41 * 59))
                    .withMerchantId(this.activity.getString(R.string.app_default_group_id))
                    .appToken(DeploymentConfigHolder.getInstance().getConfiguration().getAppToken())
                    .fiToken(DeploymentConfigHolder.getInstance().getConfiguration().getFiToken())
                    .setTargetClass(ResetPassStatusActivity.class)
                    .setGroupId(null)
                    .build(), new RequestHandlerImpl(this.activity, ApiRequestSender.getInstance()), new CardSummaryRepository(this.activity, MessageCatalog.getInstance()), this);
            // The given data is fed straight into the controller's onResponse instead of calling
            // start.
            flowController.onResponse(data);
        }
    }

    /**
     * Start forgot password
     */
    public void startForgotPassword()
    {
        // Extras map carrying one fixed key/value pair, handed to the workflow through setExtras.
        Map<String, Object> workflowRequest = new HashMap<>();
        workflowRequest.put(XorStringDecoder.decodeString("", -62), XorStringDecoder.decodeString("", -68));
        // Ending an active session first means the create call below never runs while isActive()
        // is true, which is the opposite of launchResetPassword's guard.
        if (FlowController.isActive())
        {
            FlowController.endSession();
        }
        WorkFlowSettings workFlowSettings = WorkFlowSettings
                .create(this.activity)
                .withEnvironment(XorStringDecoder.decodeString("", -15))
                .withAppId(XorStringDecoder.decodeString("", 9))
                .withMerchantId(this.activity.getString(R.string.app_default_group_id))
                .appToken(DeploymentConfigHolder.getInstance().getConfiguration().getAppToken())
                .fiToken(DeploymentConfigHolder.getInstance().getConfiguration().getFiToken())
                .setTargetClass(ForgotPassStatusActivity.class)
                .setGroupId(null)
                .setExtras(workflowRequest)
                .build();

        // start(null) begins the flow with no StateModel; handleStateModel is the path that passes
        // one.
        FlowController.create(this.activity.getApplication(), (FragmentActivity) this.activity, workFlowSettings, new RequestHandlerImpl(this.activity, ApiRequestSender
                .getInstance()), new CardSummaryRepository(this.activity, MessageCatalog.getInstance()), this).start(null);
    }

    /**
     * Start forgot username
     */
    public void startForgotUsername()
    {
        // Same sequence as startForgotPassword, except the session is ended before the extras map
        // is built and the target is ForgotUsernameStatusActivity.
        if (FlowController.isActive())
        {
            FlowController.endSession();
        }
        Map<String, Object> workflowRequest = new HashMap<>();
        workflowRequest.put(StringDecryptor.decrypt(-43, ""), StringDecryptor.decrypt(-39, ""));
        WorkFlowSettings workFlowSettings = WorkFlowSettings
                .create(this.activity)
                .withEnvironment(StringDecryptor.decrypt(19, ""))
                .withAppId(StringDecryptor.decrypt(27, ""))
                .withMerchantId(this.activity.getString(R.string.app_default_group_id))
                .appToken(DeploymentConfigHolder.getInstance().getConfiguration().getAppToken())
                .fiToken(DeploymentConfigHolder.getInstance().getConfiguration().getFiToken())
                .setTargetClass(ForgotUsernameStatusActivity.class)
                .setExtras(workflowRequest)
                .setGroupId(null)
                .build();
        FlowController.create(this.activity.getApplication(), (FragmentActivity) this.activity, workFlowSettings, new RequestHandlerImpl(this.activity, ApiRequestSender
                .getInstance()), new CardSummaryRepository(this.activity, MessageCatalog.getInstance()), this).start(null);
    }

    /**
     * Handles an API error by notifying the callback
     *
     * @param response the failed API response
     */
    @Override
    public void onError(McsApiResponse<?> response)
    {
        // Ignores the response contents and only signals callback.onError(); the catch drops that
        // one exception type.
        try
        {
            this.callback.onError();
        } catch (LoginViewController$ArrayOutOfBoundsException e)
        {
            //do nothing
        }
    }

    /**
     * Restarts the workflow for the given environment with the current screen as target
     */
    public void launchWorkflow(String environment, Map<String, Object> data)
    {
        // Any active session is ended, so this call always replaces the running flow rather than
        // skipping like launchResetPassword.
        if (FlowController.isActive())
        {
            FlowController.endSession();
        }
        // Targets the current activity's own class with setReturnToCurrent(true). The data is then
        // fed through onResponse rather than start.
        WorkFlowSettings workFlowSettings = WorkFlowSettings
                .create(this.activity)
                .withEnvironment(environment)
                .withAppId(StringDecryptor.decrypt(351, ""))
                .withMerchantId(this.activity.getString(R.string.app_default_group_id))
                .appToken(DeploymentConfigHolder.getInstance().getConfiguration().getAppToken())
                .fiToken(DeploymentConfigHolder.getInstance().getConfiguration().getFiToken())
                .setTargetClass(this.activity.getClass())
                .setReturnToCurrent(true)
                .setGroupId(null)
                .build();
        FlowController.create(this.activity.getApplication(), (FragmentActivity) this.activity, workFlowSettings, new RequestHandlerImpl(this.activity, ApiRequestSender
                .getInstance()), new CardSummaryRepository(this.activity, MessageCatalog.getInstance()), this).onResponse(data);
    }

    /**
     * Acts only while a session is active. The two-argument create overload takes no
     * WorkFlowSettings, and the flow is started from the given state model.
     */
    public void handleStateModel(StateModel stateModel)
    {
        if(FlowController.isActive())
            FlowController.create((FragmentActivity) this.activity, this).start(stateModel);
    }

    /**
     * Process data received from the server
     *
     * @param data data
     */
    @Override
    public void onResponse(Map<String, Object> data)
    {
        // contextId is the key under which the first branch finds the map of context settings.
        String contextId = StringDecryptor.decrypt(154, "");
        // Branches are tested in order with equalsIgnoreCase, and only the first match runs. A
        // data map that matches none of them produces no callback, and a null data map throws
        // NullPointerException.
        if (data.get(StringDecryptor.decrypt(423, "")) != null && StringDecryptor.decrypt(96,"")
                .equalsIgnoreCase((String) data.get(StringDecryptor.decrypt(-41, ""))))
        {
            // The flag and the three lists are gathered across all entries. When a key appears in
            // more than one entry, the last entry's value wins.
            boolean upgradeRequired = false;
            @SuppressWarnings("unchecked")
            ArrayList<HashMap<String, Object>> contextResponse = (ArrayList<HashMap<String, Object>>) (data.get(StringDecryptor.decrypt(-26, "")));
            ArrayList<String> deletions = null;
            ArrayList<Object> accountKeyList = null;
            ArrayList<Object> parsedRemovedKeys = null;
            for (Object k : contextResponse)
            {
                // Null entries are skipped so the remaining entries are still read.
                if (k == null)
                    continue;
                HashMap<String, Object> m = (HashMap<String, Object>) k;
                if (m.containsKey(StringDecryptor.decrypt(10,"")))
                {
                    deletions = (ArrayList<String>) m.get(StringDecryptor.decrypt(2,""));
                }

                if (m.containsKey(StringDecryptor.decrypt(245,"")))
                {
                    // The value is unboxed directly, so it must be a non-null Boolean.
                    upgradeRequired = (Boolean) m.get(StringDecryptor.decrypt(170,""));
                }

                if (m.containsKey(contextId))
                {
                    Object contextDataObj = m.get(contextId);
                    HashMap<String, Object> contextData = (HashMap<String, Object>) contextDataObj;

                    // Every setting below goes to one private preferences file. The first write
                    // uses commit(), which is synchronous, and the rest use apply(), which writes
                    // asynchronously.
                    SharedPreferences prefs = this.activity.getSharedPreferences(StringDecryptor.decrypt(851 / 176, ""), Context.MODE_PRIVATE);
                    // An absent value is stored as an empty string, so a previously stored value
                    // is overwritten rather than kept.
                    String merchantId = "";
                    if (contextData.get(StringDecryptor.decrypt(375, "")) != null)
                    {
                        merchantId = contextData.get(StringDecryptor.decrypt(-35, "")).toString();
                    }
                    prefs.edit().putString(StringDecryptor.decrypt(2107,""), merchantId).commit();

                    String pushNotSafetyEnabled = "";
                    if (contextData.get(StringDecryptor.decrypt(15, "")) != null)
                    {
                        pushNotSafetyEnabled = contextData.get(StringDecryptor.decrypt(74, "")).toString();
                    }
                    prefs.edit().putString(StringDecryptor.decrypt(57,""), pushNotSafetyEnabled).apply();

                    // Unlike the empty-string defaults above, these three start from a fixed
                    // default string when the server sends none.
                    String imageServer = StringDecryptor.decrypt(194, "");
                    if (contextData.get(StringDecryptor.decrypt(151, "")) != null)
                    {
                        imageServer = contextData.get(StringDecryptor.decrypt(63, "")).toString();
                    }
                    prefs.edit().putString(StringDecryptor.decrypt(1357,""), imageServer).apply();

                    String dtmEnabled = StringDecryptor.decrypt(-24, "");
                    if (contextData.get(StringDecryptor.decrypt(27, "")) != null)
                    {
                        dtmEnabled = contextData.get(StringDecryptor.decrypt(343, "")).toString();
                    }
                    prefs.edit().putString(StringDecryptor.decrypt(13,""), dtmEnabled).apply();

                    String dtmAppId = StringDecryptor.decrypt(1833, "");
                    if (contextData.get(StringDecryptor.decrypt(3213, "")) != null)
                    {
                        dtmAppId = contextData.get(StringDecryptor.decrypt(57, "")).toString();
                    }
                    prefs.edit().putString(StringDecryptor.decrypt(1045,""), dtmAppId).apply();

                    // Stored as a boolean. Boolean.parseBoolean returns true only for the text
                    // true in any case, so any other text stores false.
                    boolean isTwoLayerAnalyticsOn = false;
                    if (contextData.get(StringDecryptor.decrypt(1887, "")) != null)
                    {
                        isTwoLayerAnalyticsOn = Boolean.parseBoolean(contextData.get(StringDecryptor.decrypt(188, "")).toString());
                    }
                    prefs.edit().putBoolean(StringDecryptor.decrypt(39,""), isTwoLayerAnalyticsOn).apply();

                    // The optional keys from here on are written only when present, so an absent
                    // key leaves the stored value unchanged.
                    if (contextData.get(StringDecryptor.decrypt(37, "")) != null)
                    {
                        String pushNotificationRegId = contextData.get(StringDecryptor.decrypt(4, "")).toString();
                        prefs.edit().putString(StringDecryptor.decrypt(52,""), pushNotificationRegId).apply();
                    }
                    if (contextData.get(StringDecryptor.decrypt(435, "")) != null)
                    {
                        String customerNumber = contextData.get(StringDecryptor.decrypt(172, "")).toString();
                        prefs.edit().putString(StringDecryptor.decrypt(7,""), customerNumber).apply();
                    }
                    if (contextData.get(StringDecryptor.decrypt(2337, "")) != null)
                    {
                        String creAppId = contextData.get(StringDecryptor.decrypt(161, "")).toString();
                        prefs.edit().putString(StringDecryptor.decrypt(5,""), creAppId).apply();
                    }
                    if (contextData.get(StringDecryptor.decrypt(4, "")) != null)
                    {
                        String creToken = contextData.get(StringDecryptor.decrypt(4, "")).toString();
                        prefs.edit().putString(StringDecryptor.decrypt(3,""), creToken).apply();
                    }
                    if (contextData.get(StringDecryptor.decrypt(67, "")) != null)
                    {
                        String creUrl = contextData.get(StringDecryptor.decrypt(93, "")).toString();
                        prefs.edit().putString(StringDecryptor.decrypt(5,""), creUrl).apply();
                    }
                    if (contextData.get(StringDecryptor.decrypt(39, "")) != null)
                    {
                        String llContextDataEnabled = contextData.get(StringDecryptor.decrypt(-48, "")).toString();
                        prefs.edit().putString(StringDecryptor.decrypt(5,""), llContextDataEnabled).apply();
                    }
                    if (contextData.get(StringDecryptor.decrypt(216, "")) != null)
                    {
                        String mcsSignalTracking = contextData.get(StringDecryptor.decrypt(3, "")).toString();
                        // Parsed the same way as the analytics flag: anything other than the text
                        // true stores false.
                        prefs.edit().putBoolean(StringDecryptor.decrypt(5,""), Boolean.parseBoolean(mcsSignalTracking)).apply();
                    }
                    if (contextData.get(StringDecryptor.decrypt(783, "")) != null)
                    {
                        String paymentSummarySignalTracking = contextData.get(StringDecryptor.decrypt(-47, "")).toString();
                        prefs.edit().putBoolean(StringDecryptor.decrypt(-4,""), Boolean.parseBoolean(paymentSummarySignalTracking)).apply();
                    }
                    if (contextData.get(StringDecryptor.decrypt(-110, "")) != null)
                    {
                        // The cast needs the value to be an Integer. A Long, Double or String
                        // throws ClassCastException, which nothing here catches.
                        int sessionResponseTimeout = (int) contextData.get(StringDecryptor.decrypt(2891, ""));

                        // Positive values above 600 have 600 subtracted before the
                        // seconds-to-milliseconds conversion. For example, 900 becomes 300 and
                        // then 300000, while 600 stays 600 and becomes 600000. Zero or negative
                        // values skip both steps.
                        if (sessionResponseTimeout > 0)
                        {
                            if (sessionResponseTimeout > 600)
                            {
                                sessionResponseTimeout = sessionResponseTimeout - 600;
                            }
                            //convert to milliseconds
                            sessionResponseTimeout = sessionResponseTimeout * 1000;
                        }
                        // Re-checked so that zero or negative inputs leave the stored timeout
                        // untouched.
                        if (sessionResponseTimeout > 0)
                        {
                            prefs.edit().putInt(StringDecryptor.decrypt(-13,""), sessionResponseTimeout).apply();
                        }
                    }

                    if (contextData.get(StringDecryptor.decrypt(-36, "")) != null)
                    {
                        String maxSearchDuration = contextData.get(StringDecryptor.decrypt(58, "")).toString();
                        // These three durations go to ViewConstants as raw strings rather than
                        // into preferences.
                        ViewConstants.c(maxSearchDuration);
                    }
                    if (contextData.get(StringDecryptor.decrypt(39, "")) != null)
                    {
                        String floatCardBlurredDuration = contextData.get(StringDecryptor.decrypt(173, "")).toString();
                        ViewConstants.b(floatCardBlurredDuration);
                    }
                    if (contextData.get(StringDecryptor.decrypt(56, "")) != null)
                    {
                        String floatCardMoveDuration = contextData.get(StringDecryptor.decrypt(15, "")).toString();
                        ViewConstants.a(floatCardMoveDuration);
                    }

                    // Empty string when absent, handled the same way as merchantId.
                    String sessionTimeout = "";
                    if (contextData.get(StringDecryptor.decrypt(49, "")) != null)
                    {
                        sessionTimeout = contextData.get(StringDecryptor.decrypt(139, "")).toString();
                    }
                    prefs.edit().putString(StringDecryptor.decrypt(91,""), sessionTimeout).apply();

                    // PRIMARY and SECONDARY use the OndotConstants.PrefName names both as the
                    // response key and as the preference key. Both the containsKey and the null
                    // test must pass before a value is written.
                    if ((contextData.containsKey(OndotConstants.PrefName.PRIMARY.getName()) && contextData.get(OndotConstants.PrefName.PRIMARY
                            .getName()) != null))
                    {
                        prefs.edit().putString(OndotConstants.PrefName.PRIMARY.getName(),
                                contextData.get(OndotConstants.PrefName.PRIMARY
                                        .getName()).toString()
                        ).apply();

                    }

                    if ((contextData.containsKey(OndotConstants.PrefName.SECONDARY.getName()) && contextData.get(OndotConstants.PrefName.SECONDARY
                            .getName()) != null))
                    {
                        prefs.edit().putString(OndotConstants.PrefName.SECONDARY.getName(),
                                contextData.get(OndotConstants.PrefName.SECONDARY
                                        .getName()).toString()
                        ).apply();

                    }

                    if (contextData.containsKey(StringDecryptor.decrypt(3,""))
                            && contextData.get(StringDecryptor.decrypt(221,"")) != null)
                    {

                        prefs.edit().putString(StringDecryptor.decrypt(1085,""),
                                contextData.get(StringDecryptor.decrypt(21, "")).toString()
                        ).apply();
                    }
                    // When this setting is absent or null, a preference is written with the string
                    // 29 instead.
                    if (contextData.containsKey(StringDecryptor.decrypt(-82,""))
                            && contextData.get(StringDecryptor.decrypt(111, "")) != null)
                    {
                        prefs.edit().putString(StringDecryptor.decrypt(6,""),
                                contextData.get(StringDecryptor.decrypt(66, "")).toString()
                        ).apply();
                    } else
                    {
                        prefs.edit().putString(StringDecryptor.decrypt(53 * 59,""),
                                String.valueOf(29)
                        ).apply();
                    }
                }

                // These lists are only captured inside the loop. They are applied after it, and
                // only if no upgrade is required.
                if (m.containsKey(StringDecryptor.decrypt(23, "")))
                {
                    accountKeyList = (ArrayList<Object>) m.get(StringDecryptor.decrypt(72, ""));
                }
                if (m.containsKey(StringDecryptor.decrypt(153, "")))
                {
                    parsedRemovedKeys = (ArrayList<Object>) m.get(StringDecryptor.decrypt(3, ""));
                }
            }


            // An upgrade stops all further processing: feature flags, the card cache and
            // callback.onData are skipped. The preferences already written in the loop stay in
            // place.
            if (upgradeRequired)
            {
                showForceUpgradeDialog(this.activity);
                return;
            }

            // A missing or empty list leaves the stored feature flags as they are.
            if (accountKeyList != null && !accountKeyList.isEmpty())
            {
                FeatureFlagStore.getInstance(this.activity).saveFeatures(accountKeyList);
            }
            if (parsedRemovedKeys != null && !parsedRemovedKeys.isEmpty())
            {
                FeatureFlagStore.getInstance(this.activity).saveFeatureList(parsedRemovedKeys);
            }

            // These checks read FeatureFlagStore after the saves above, so they see this
            // response's values.
            if (!FeatureFlagStore.getInstance(this.activity).isFeatureEnabled(StringDecryptor.decrypt(-2 - 51, "")))
            {
                // When the feature is off, the passcode content URI is deleted with null selection
                // and arguments.
                this.activity.getContentResolver().delete(PasscodeProvider.e, null, null);
            }

            // When this flag is off, the fingerprint option is disabled and its three stored
            // values are set to null.
            if (!FeatureFlagStore.getInstance(this.activity).isFeatureEnabled(StringDecryptor.decrypt(7 * 49, "")))
            {
                MCSUserModel.getSharedInstance(this.activity).shouldFingerprintOptionEnabled(false);

                MCSUserModel.getSharedInstance(this.activity).setFingerPrintAuthToken(null);

                MCSUserModel.getSharedInstance(this.activity).setFingerPrintForSub(null);

                MCSUserModel.getSharedInstance(this.activity).setFingerPrintAttemptedSubscriberId(null);
            }

            Vector<String> updates;
            // deletions goes both to ViewConstants and to CardCacheUtils.findChangedKeys, whose
            // result chooses between a targeted request and a full refresh.
            if (deletions != null)
            {
                ViewConstants.a(deletions);
                updates = CardCacheUtils.findChangedKeys((List) deletions, this.activity);
            } else
            {
                updates = null;
            }

            if (updates != null && !updates.isEmpty())
            {
                Map<String, Object> data1 = new HashMap<>();
                try
                {
                    // The Vector's toString gives a bracketed, comma-separated list for JSONArray
                    // to parse. If parsing fails, the key is not added and the request below is
                    // sent with an empty map.
                    data1.put(StringDecryptor.decrypt(2867, ""), new JSONArray(updates.toString()));
                } catch (JSONException e)
                {
                    //Do nothing
                }
                this.dataStore.sendForContext(StringDecryptor.decrypt(6,""), (Context) this.activity, this, data1);
            } else
            {
                // When there are no changed keys, or no deletions list at all, the cards are
                // refreshed instead.
                CardCacheUtils.refreshCards(this.activity);
            }

            // Reached only when no upgrade is required. The original data is passed on unchanged.
            this.callback.onData(data);
        } else if (data.get(StringDecryptor.decrypt(4, "")) != null &&
                StringDecryptor.decrypt(-110,"")
                        .equalsIgnoreCase((String) data.get(StringDecryptor.decrypt(34, ""))))
        {
            // onUpdateComplete(null) fires before the nested value is checked, so it runs even
            // when that value is not a map.
            this.callback.onUpdateComplete(null);

            if (data.get(StringDecryptor.decrypt(4, "")) instanceof Map<?, ?>)
            {
                @SuppressWarnings("unchecked")
                Map<String, Object> dataResponse = (Map<String, Object>) data
                        .get(StringDecryptor.decrypt(4, ""));
                // Callback order: onData first, then the session is marked inactive only when the
                // code equals 0. Any other code, including -1, leaves the session status alone.
                int responseCode = parseResponseCode(dataResponse);
                this.callback.onData(data);
                if (responseCode == 0)
                {
                    SessionStatus.setActive(false);
                }
            }
        } else if (data.get(StringDecryptor.decrypt(66, "")) != null &&
                StringDecryptor.decrypt(23,"")
                        .equalsIgnoreCase((String) data.get(StringDecryptor.decrypt(1239, ""))))
        {
            // This branch passes a string from the response to onUpdateComplete instead of null. A
            // non-string value there throws ClassCastException.
            this.callback.onUpdateComplete((String) data.get(StringDecryptor.decrypt(9, "")));
            Object responseObj = data.get(StringDecryptor.decrypt(82,""));

            if (responseObj instanceof Map<?, ?>)
            {
                @SuppressWarnings("unchecked")
                Map<String, Object> dataResponse = (Map<String, Object>) responseObj;
                int responseCode = parseResponseCode(dataResponse);
                this.callback.onData(data);
                if (responseCode == 0)
                {
                    SessionStatus.setActive(false);
                }
            }
        } else if (data.get(StringDecryptor.decrypt(-19, "")) != null &&
                StringDecryptor.decrypt(-27,"")
                        .equalsIgnoreCase((String) data.get(StringDecryptor.decrypt(4, ""))))
        {
            // The remaining branches all forward data unchanged to callback.onData; they differ
            // only in which type string they match.
            this.callback.onData(data);
        } else if (data.get(StringDecryptor.decrypt(3, "")) != null &&
                StringDecryptor.decrypt(6,"")
                        .equalsIgnoreCase((String) data.get(StringDecryptor.decrypt(23, ""))))
        {
            this.callback.onData(data);
        } else if (data.get(StringDecryptor.decrypt(86, "")) != null &&
                StringDecryptor.decrypt(40,"")
                        .equalsIgnoreCase((String) data.get(StringDecryptor.decrypt(567, ""))))
        {
            this.callback.onData(data);
        } else if (data.get(StringDecryptor.decrypt(-8, "")) != null &&
                StringDecryptor.decrypt(-52,"")
                        .equalsIgnoreCase((String) data.get(StringDecryptor.decrypt(188, ""))))
        {
            this.callback.onData(data);
        } else if (data.get(StringDecryptor.decrypt(1295, "")) != null &&
                StringDecryptor.decrypt(-66,"")
                        .equalsIgnoreCase((String) data.get(StringDecryptor.decrypt(333, ""))))
        {
            this.callback.onData(data);
        } else if (data.get(StringDecryptor.decrypt(6, "")) != null &&
                StringDecryptor.decrypt(56,"").equalsIgnoreCase((String) data
                        .get(StringDecryptor.decrypt(275, ""))))
        {
            this.callback.onData(data);
        } else if (data.get(StringDecryptor.decrypt(867, "")) != null &&
                StringDecryptor.decrypt(387,"")
                        .equalsIgnoreCase((String) data.get(StringDecryptor.decrypt(153, ""))))
        {
            this.callback.onData(data);
        } else if (data.get(StringDecryptor.decrypt(1749, "")) != null &&
                StringDecryptor.decrypt(147,"")
                        .equalsIgnoreCase((String) data.get(StringDecryptor.decrypt(49, ""))))
        {
            this.callback.onData(data);
        }
    }

    /**
     * Reads the code as text and parses it. A missing key throws NullPointerException and
     * non-numeric text throws NumberFormatException, and neither is caught here. Only a
     * ClassCastException is logged, and it leaves the result at -1.
     */
    private int parseResponseCode(Map<String, Object> data1)
    {
        int responseCode = -1;
        try
        {
            responseCode = Integer.parseInt(data1.get(XorStringDecoder.decodeString("", 2021)).toString());

        } catch (ClassCastException e)
        {
            // The log message is a fixed prefix followed by the exception's message.
            this.errorLogger.log(XorStringDecoder.decodeString("", 63 * 37), XorStringDecoder.decodeString("", 63 + 74) + e.getMessage());
        }
        return responseCode;
    }

    /**
     * Left empty, so workflow state changes reported by FlowController cause no action in this
     * handler.
     */
    @Override
    public void progressedToNextState(String finishState)
    {

    }

    /**
     * Left empty, so update messages from the workflow are ignored.
     */
    @Override
    public void onMessage(String updateMessage)
    {

    }
}
