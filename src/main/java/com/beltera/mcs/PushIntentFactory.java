/*
 * Builds the Intent to start when a push notification, or one of its action buttons, is tapped.
 * buildIntent hands payload routing to PushRouter and takes its page id, extra value and intent.
 * buildActionIntent picks a target from the DeniedTransactionAlertModel held by the handler. Both
 * methods swap in a landing-page intent when there is no app identity, the subscriber id does not
 * match the stored user, or the application instance is not ready, and then add
 * FLAG_ACTIVITY_CLEAR_TOP. Each build method writes the notificationId field before
 * addInstantAccessExtras reads it.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.push.model.ButtonAction;
import com.beltera.mcs.push.model.DeniedTransactionAlertModel;
import com.beltera.mcs.push.model.PushNotificationModel;
import com.beltera.mcs.push.viewmodel.NotificationIntentValidater;
import com.beltera.mcs.views.InstantAccessActivity;
import com.beltera.mcs.views.LandingPageActivity;
import com.beltera.mcs.views.TransactionDetailActivity;
import com.beltera.mcs.views.cardonfile.COFMerchantDetailsActivity;

import java.util.Map;

/**
 * Builds the intent that should be launched when a push notification or one of
 * its action buttons is tapped.
 */
public class PushIntentFactory {

    /**
     * Used only to log the notification id when a tap is routed to InstantAccessActivity.
     */
    private final ErrorLogger tracker = new ErrorLogger();
    /**
     * Holds the id from the latest build call, so a shared instance carries the last
     * notification's id into addInstantAccessExtras.
     */
    private int notificationId = 0;

    /**
     * Builds the intent opened from a notification payload.
     */
    public Intent buildIntent(Context context, int notificationId, Map<String, String> payload, boolean sidebar){
    	this.notificationId = notificationId;
    	String in_pageId = "";
    	
        // The page id, extra value and intent are read from the router only after dispatch() has
        // run.
        PushRouter router = new PushRouter(context, notificationId, payload);
        router.dispatch();
        in_pageId = router.getPageId();
        
        String in_Extra = router.getExtraValue();
        
        Intent intent = router.getIntent();
        
        // The router may produce no intent; the landing page is then the default target.
        if(intent == null){
            intent = new Intent(context, LandingPageActivity.class);
            intent.putExtra(StringCipher.decrypt(943, ""), 500);
        }

        boolean matchingSid = isOwnSubscriber(context, payload);

        String subscriberId = AppIdentity.getIdentity(context);
        // Without a session or a matching subscriber, fall back to the landing page
        if(subscriberId.equalsIgnoreCase("") || !matchingSid || MCSApplicationInstance.getInstance() == null || !MCSApplicationInstance.isReady()){
            // This replaces any router-chosen intent. For example, payload subscriber "AB12" and
            // stored "ab12" match because the comparison ignores case, but a missing subscriber
            // key gives false and lands here.
            intent = new Intent(context, LandingPageActivity.class);
            intent.putExtra(StringCipher.decrypt(63, ""), true);
            intent.putExtra(StringCipher.decrypt(6, ""), true);
            intent.putExtra(StringCipher.decrypt(-102, ""), 500);
        }

        // The flag is added after the fallback so that it applies to whichever intent is finally
        // returned.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Payload values and router page data are copied only for sidebar launches. The router
        // extra is attached only when a page id is also present.
        if(sidebar){
    		intent.putExtra(StringCipher.decrypt(-9, ""), true);
    		
    		if(payload.containsKey(StringCipher.decrypt(3, "")) && payload.get(StringCipher.decrypt(969, "")) != null){
    			intent.putExtra(StringCipher.decrypt(4, ""), payload.get(StringCipher.decrypt(135, "")));
    		}
    		
    		if(payload.containsKey(StringCipher.decrypt(117, ""))&& payload.get(StringCipher.decrypt(137, "")) != null){
    			intent.putExtra(StringCipher.decrypt(5, ""), payload.get(StringCipher.decrypt(125, "")));
    		}
    		
    		if(!TextUtils.isEmpty(in_pageId)){
            	intent.putExtra(StringCipher.decrypt(3, ""), in_pageId);
            	
            	if(!TextUtils.isEmpty(in_Extra))
            		intent.putExtra(StringCipher.decrypt(107, ""), in_Extra);
        	}
    	}
        
        return intent;
    }

    /** Returns true if the payload's subscriber id matches the current user. */
    private boolean isOwnSubscriber(Context context, Map<String, String> payload) {
        // The conditions short-circuit, so a missing key, an empty payload value or an empty
        // stored credential each give false before the case-insensitive comparison runs.
        return payload.containsKey(StringDecoder.decodeString("", 4))
                && !TextUtils.isEmpty(payload.get(StringDecoder.decodeString("", -68)))
                && !TextUtils.isEmpty(MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentialsPermanent())
                && payload.get(StringDecoder.decodeString("", 315))
                .equalsIgnoreCase(MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentialsPermanent());
    }


    /**
     * Returns null instead of an intent when buildIntent throws
     * NotificationIntentValidater.IOException, so callers must handle null.
     */
    public Intent buildIntentFromMessage(Context context, int notificationId, RemoteMessage payload, boolean sidebar){
        try {
            Intent intent = buildIntent(context, notificationId, payload.getData(), sidebar);
            return intent;
        }
        catch (NotificationIntentValidater.IOException e){
            return null;
        }
    }

    /**
     * Builds the intent launched when the user taps a denied-transaction
     * notification or one of its action buttons.
     */
    public Intent buildActionIntent(Context context, PushNotificationHandler2 pnHandler, ButtonAction action) {
        PushNotificationModel model = pnHandler.getPushModel();
        // The handler's model must be a DeniedTransactionAlertModel or null; any other type fails
        // this cast with ClassCastException.
        DeniedTransactionAlertModel mod = (DeniedTransactionAlertModel)model;

        // This must be set before addInstantAccessExtras runs, because that method reads the field
        // rather than taking the id as an argument.
        notificationId = pnHandler.getNotificationId();
        String in_pageId = null;
        String in_Extra = null;
        // This is the target when there is no model or no transaction id.
        Intent intent = new Intent(context, LandingPageActivity.class);

        // When a transaction id is present, the push preference is saved with that id and the
        // notification id, and the target becomes the transaction detail screen.
        if(mod != null && mod.getTid() != null){
            in_pageId = StringCipher.decrypt(4, "");
            in_Extra = mod.getTid();

            NotificationPreferences.saveInstantAccessPushPreference(context, in_Extra, notificationId);
            intent = new Intent(context, TransactionDetailActivity.class);

            // Only when both the merchant class and its id are non-empty does the target become
            // the card-on-file merchant screen, with the card reference id as the page extra.
            if(!TextUtils.isEmpty(mod.getMerchantClass()) && !TextUtils.isEmpty(mod.getMerchantClassId())){
                in_pageId = StringCipher.decrypt(1575, "");
                in_Extra = mod.getCardReferenceId();
                intent = new Intent(context, COFMerchantDetailsActivity.class);
            }

            intent.putExtra(StringCipher.decrypt(4, ""), 500);
            intent.putExtra(StringCipher.decrypt(-11, ""), mod.getTid());

            // A selected action may replace the detail intent with an InstantAccessActivity
            // intent.
            if(pnHandler.isActionSelected()){
                intent = addInstantAccessExtras(intent, context, mod, action);
            }
        }

        // This applies the same case-insensitive subscriber check as isOwnSubscriber, but to the
        // model's sid instead of a payload entry.
        boolean matchingSid = mod != null && mod.getSid() != null && !mod.getSid().isEmpty()
                && !TextUtils.isEmpty(MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentialsPermanent())
                && mod.getSid().equalsIgnoreCase(
                MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentialsPermanent());

        String subscriberId = AppIdentity.getIdentity(context);
        // Without a session or a matching subscriber, fall back to the landing page
        if(subscriberId.equalsIgnoreCase("") || !matchingSid || MCSApplicationInstance.getInstance() == null || !MCSApplicationInstance.isReady()){
            // The fallback discards the detail intent. The page id and extra set above are still
            // attached further down, so the landing page receives them too.
            intent = new Intent(context, LandingPageActivity.class);
            intent.putExtra(StringCipher.decrypt(429, ""), true);
            intent.putExtra(StringCipher.decrypt(130, ""), true);
            intent.putExtra(StringCipher.decrypt(1147, ""), 500);
            intent.putExtra(StringCipher.decrypt(101, ""), notificationId);

            // Even on fallback, a selected action can still route to InstantAccessActivity.
            if(pnHandler.isActionSelected()){
                intent = addInstantAccessExtras(intent, context, mod, action);
            }
        }

        // The sid is attached to whichever intent survived the checks above.
        if(mod != null && mod.getSid() != null)
            intent.putExtra(StringCipher.decrypt(-39, ""), mod.getSid());

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The page id is set only when the model had a transaction id, so a null model adds no
        // page extras.
        if(!TextUtils.isEmpty(in_pageId)){
            intent.putExtra(StringCipher.decrypt(-4, ""), in_pageId);
            if(!TextUtils.isEmpty(in_Extra))
                intent.putExtra(StringCipher.decrypt(18, ""), in_Extra);
        }

        if(mod != null && !TextUtils.isEmpty(mod.getMerchantClass())){
            intent.putExtra(StringCipher.decrypt(6, ""), mod.getMerchantClass());
        }

        if(mod != null && !TextUtils.isEmpty(mod.getCardReferenceId())){
            intent.putExtra(StringCipher.decrypt(79, ""), mod.getMerchantClassId());
        }

        return intent;
    }

    /**
     * Routes selected action buttons to InstantAccessActivity; for no action or
     * the two excluded buttons the given intent is returned unchanged.
     */
    private Intent addInstantAccessExtras(Intent intent, Context context, DeniedTransactionAlertModel mod, ButtonAction action) {
        // The intent is returned unchanged for a null action or either of the two excluded button
        // ids. A null button id does not match either id, so it proceeds.
        if(action != null && !StringCipher.decrypt(166, "").equalsIgnoreCase(action.getButtonId())
                && !StringCipher.decrypt(441, "").equalsIgnoreCase(action.getButtonId())){
            intent = new Intent(context, InstantAccessActivity.class);
            intent.putExtra(StringCipher.decrypt(129, ""), notificationId);

            tracker.log(StringCipher.decrypt(-75, ""), StringCipher.decrypt(-52, "") + notificationId);
            intent.putExtra(StringCipher.decrypt(1421, ""), false);
            intent.putExtra(StringCipher.decrypt(-29, ""), mod);
            intent.putExtra(StringCipher.decrypt(-99, ""), action.getDisplayLabel());

            // Only a category equal to one fixed value gets the fixed marker and op id. Every
            // other non-empty or empty category takes the branch that adds the location, the model
            // and the category.
            if(!TextUtils.isEmpty(mod.getCategory()) && StringCipher.decrypt(4, "").equalsIgnoreCase(mod.getCategory())){
                intent.putExtra(StringCipher.decrypt(82, ""), StringCipher.decrypt(6, ""));

                intent.putExtra(StringCipher.decrypt(38, ""), action.getActionOpId());
            }
            else{
                intent.putExtra(StringCipher.decrypt(48, ""), action.getActionOpId());
                intent.putExtra(StringCipher.decrypt(147, ""), mod.getSendLocation());

                intent.putExtra(StringCipher.decrypt(99, ""), mod);
                intent.putExtra(StringCipher.decrypt(153, ""), mod.getCategory());
            }
        }

        // This is either the replacement InstantAccessActivity intent or the caller's intent,
        // untouched.
        return intent;
    }
}
