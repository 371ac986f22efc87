package com.beltera.mcs.views.dynamiclink;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltera.mcs.CardListener;
import com.beltera.mcs.CardQueries;
import com.beltera.mcs.CardDataHelper;
import com.beltera.mcs.ConfirmListener2;
import com.beltera.mcs.DynamicLinkListener2;
import com.beltera.mcs.EventReporter;
import com.beltera.mcs.FeatureCodeCalculator;
import com.beltera.mcs.GooglePayTokenManager;
import com.beltera.mcs.ListLoadListener;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.ResponseListener;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.BaseActivity2;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicLinkLoader {

    private DynamicLink dynamicLink;

    private Object data;

    private Map<String, String> linkParams;

    private ListLoadListener linkCallback;

    private ListLoadListener errorCallback;;

    private RemoteMessage remoteMessage;

    private boolean cardLoaded = false;

    private EventReporter database;
    private String linkKey;
    private String lastUrl = null;
    private String pendingUrl = null;

    public boolean hasValidDialog(final DynamicLinkAction action) {
        return action != null &&
                action.getDynamicLinkShowDialog() != null &&
                action.getDynamicLinkShowDialog().getActionDescription() != null && !action.getDynamicLinkShowDialog().getActionDescription().isEmpty() &&
                action.getDynamicLinkShowDialog().getActionPositiveButtonLabel() != null && !action.getDynamicLinkShowDialog().getActionPositiveButtonLabel().isEmpty();
    }

    public void notifyLink(DynamicLinkListener2 callback, DynamicLink dl) {
        if (callback != null)
            callback.onLink(dl);

    }

    public ConfirmListener2 createLifecycleCallback(final Context context) {
        try {
            return new ConfirmListener2() {
                @Override
                public void onConfirm() {
                    try {
                        ((BaseActivity2) context).showLoadingDialog((BaseActivity2) context);
                    } catch (DynamicLinkManager$ParseException e) {
                    }
                }
                @Override
                public void onCancel() {
                    ((BaseActivity2) context).dismissDcsDialog();
                    DynamicLinkLoader.getInstance().handleLinkAction(DynamicLinkLoader.getInstance().getDynamicLink());
                }
            };
        } catch (DynamicLinkManager$ParseException e) {
            return null;
        }
    }

    public boolean handleLink(Context cntxt, CardListener cardClickListener, String url, Map<String, Object> params, boolean loading) {
        ConfirmListener2 callback = createLifecycleCallback(cntxt);
        DynamicLink currentLink = dynamicLink;

        if (loading && currentLink == null) {
            cardClickListener.setLoading(true);
            return true;
        }

        if (currentLink == null && !TextUtils.isEmpty(url) && params != null) {
            return getInstance().openLink(MCSApplicationInstance.getContext(), cardClickListener, url, params, false);
        }

        DynamicLinkAction action = currentLink.getPostAction();

        if (getInstance().hasValidDialog(action)) {
            String dialogTitle = action.getDynamicLinkShowDialog().getActionTitle();
            if (TextUtils.isEmpty(dialogTitle)) {
                dialogTitle = cntxt.getResources().getString(R.string.app_appName_value);
            }

            String dialogMessage = action.getDynamicLinkShowDialog().getActionDescription();
            String positiveButton = action.getDynamicLinkShowDialog().getActionPositiveButtonLabel();
            String negativeButton = action.getDynamicLinkShowDialog().getActionNegativeButtonLabel();
            if (negativeButton.isEmpty()) {
                negativeButton = null;
            }
            OnDotDialogUtils.showDialog(cntxt, new DynamicLinkTask(this, cntxt, cardClickListener, callback, currentLink, url, params, loading), dialogTitle, dialogMessage, positiveButton, negativeButton, null);
            return true;
        } else {
            return processLink(cntxt, cardClickListener, callback, currentLink, url, params, loading);
        }
    }

    public boolean processLink(Context cntxt, CardListener cardClickListener, ConfirmListener2 callback, DynamicLink currentLink, final String url, final Map<String, Object> params, final boolean loading) {
        final Context context = cntxt;

        if (callback != null) {
            callback.onConfirm();
        }

        getInstance().dispatchAction(context, currentLink, currentLink.getPostAction().getDynamicLinkActionAPICall(), new DynamicLinkListener2() {
            @Override
            public void onLink(final DynamicLink loadedLink) {
                try {
                    executeLink(context, callback, cardClickListener, currentLink, url, params, loading);
                } catch (DynamicLinkManager$ParseException e) {
                }
            }
        });
        return true;
    }

    private boolean executeLink(Context cntxt, ConfirmListener2 callback, CardListener cardClickListener, DynamicLink currentLink, final String url, final Map<String, Object> params, final boolean loading) {
        getInstance().runLinkScript(currentLink);
        if (callback != null) {
            callback.onCancel();
        }

        boolean openingLink;
        if (loading && cardClickListener != null) {
            cardClickListener.setLoading(true);
            openingLink = true;
        } else {
            openingLink = getInstance().openLink(MCSApplicationInstance.getContext(), cardClickListener, url, params, false);
        }

        dispatchToActivity(cntxt, StringDecryptor.decrypt(8, ""));
        return openingLink;
    }

    public void checkAndProvision(Context ctx, CardListener cardClickListener, String cardId) {
        if (FeatureFlagStore.getInstance(ctx).isFeatureEnabled(XorStringDecoder.decodeString("", 56)) && GooglePayTokenManager.isGooglePayAvailable(ctx)) {
            try {
                OndotCard card = CardDataHelper.findCardById(cardId);
                provisionCard(ctx, cardClickListener, cardId, card);
            } catch (Exception e) {
            }
        }
    }

    public String getProvisionState(Context ctx, String cardId) {
        String pushState = XorStringDecoder.decodeString("", 5);
        if (FeatureFlagStore.getInstance(ctx).isFeatureEnabled(XorStringDecoder.decodeString("", 91)) && GooglePayTokenManager.isGooglePayAvailable(ctx)) {
            OndotCard card = CardDataHelper.findCardById(cardId);
            if (card != null && card.canAddPushProvisioning()) {
                pushState = XorStringDecoder.decodeString("", 48);
            } else {
                pushState = XorStringDecoder.decodeString("", -64);
            }
        }
        return pushState;
    }

    public void provisionCard(Context ctx, CardListener cardClickListener, String cardId, OndotCard card) {
        if (FeatureFlagStore.getInstance(ctx).isFeatureEnabled(XorStringDecoder.decodeString("", 6)) && GooglePayTokenManager.isGooglePayAvailable(ctx)) {
            try {
                JSONObject cardJson = CardDataHelper.findJsonItemByType(cardId);
                if (cardJson != null && cardJson.has(XorStringDecoder.decodeString("", -105))) {
                    if (cardJson.get(XorStringDecoder.decodeString("", 3)) != null) {
                        JSONObject tokenJson = (JSONObject) cardJson.get(XorStringDecoder.decodeString("", 190));
                        if (tokenJson.has(XorStringDecoder.decodeString("", 567))) {
                            if (tokenJson.get(XorStringDecoder.decodeString("", 759)) != null) {
                                card.setPno(tokenJson.get(XorStringDecoder.decodeString("", 86)).toString());
                            }
                        }
                    }
                }
            } catch (JSONException e) {
            }
            if (card != null && card.canAddPushProvisioning()) {
                cardClickListener.onCardSelected(card);
            }
        }
    }

    public class CardLookupCallback implements ResponseListener {
        private String cardId;
        private CardListener listener;
        private Context context;

        public CardLookupCallback(CardListener listener, String cardId, Context ctx) {
            this.cardId = cardId;
            this.listener = listener;
            this.context = ctx;
        }

        @Override
        public void onCardsLoaded(String responseBody) {
            Uri cardUri = Uri.parse(CardsProvider.CONTENT_URI_PREFIX + XorStringDecoder.decodeString("", 3));
            ContentResolver cr = context.getContentResolver();
            Cursor cur = cr.query(cardUri,null,XorStringDecoder.decodeString("", 15) + "?",new String[]{cardId},null);
            OndotCard card = null;
            String logId = cardId;
            card = CardDataHelper.findCardById(logId);

            // Take the stored details of the matching card from the loaded list
            OndotCard cardDC = null;
            for (Object cardIterator : CardQueries.readCards(cur,context,card.getCardGroupId()))
            {
                if (((OndotCard) cardIterator).getcardId().equals(cardId))
                    cardDC = (OndotCard) cardIterator;
            }

            if (cardDC != null)
            {
                card.setCardNumber(cardDC.getCrdNo());
                card.setcardType(cardDC.getcardType());
                card.setcardUserName(cardDC.getcardUserName());
                card.setCardGroupId(cardDC.getCardGroupId());
                card.setPno(cardDC.getPno());
            }

            provisionCard(context, listener, cardId, card);
        }

        @Override
        public void onError(int code, String message) {
            if (context instanceof BaseActivity2)
                ((BaseActivity2) context).dismissDcsDialog();
        }

        @Override
        public void onResponse(Map<String, Object> map) {
            if (context instanceof BaseActivity2)
                ((BaseActivity2) context).dismissDcsDialog();
        }
    }

    private void requestCardDetails(Context ctx, CardListener cardClickListener, String cardId) {
        if (database == null)
        {
            database = EventReporter.getInstance();
        }
        StringBuilder builder = new StringBuilder();
        builder.append(XorStringDecoder.decodeString("", 52));
        builder.append(cardId);
        builder.append(XorStringDecoder.decodeString("", 51));
        builder.append(ctx);

        if (FeatureFlagStore.getInstance(ctx).isFeatureEnabled(XorStringDecoder.decodeString("", -32)) && GooglePayTokenManager.isGooglePayAvailable(ctx))
        {
            Map<String, Object> extraParams = new HashMap<>();
            extraParams.put(XorStringDecoder.decodeString("", 64), FeatureCodeCalculator.computeFeatureCode(getApplicationContext()));
            ArrayList<BigInteger> cardList = new ArrayList<>();
            cardList.add(new BigInteger(cardId));
            extraParams.put(XorStringDecoder.decodeString("", 22), cardList);

            database.sendSignalH("", ctx, new CardLookupCallback(cardClickListener, cardId, ctx), extraParams);
            if (ctx instanceof BaseActivity2)
                ((BaseActivity2) ctx).showLoadingDialog((Activity) ctx);
        }
    }

    public void setPushMessage(RemoteMessage pushMessage) {
        remoteMessage = pushMessage;
    }

    public Map<String, Object> parsePostParams(DynamicLink dynamicLink) {
        Map<String, Object> postParams = null;
        if (dynamicLink != null) {
            if (dynamicLink.getPostParams() != null && dynamicLink.getPostParams().length > 0)
            {
                String body = new String(dynamicLink.getPostParams());
                Gson gson = new Gson();
                postParams = gson.fromJson(body, new TypeToken<Map<String, Object>>() {
                }.getType());
            }
        }
        return postParams;
    }

    public String encodeParam(String value) {
        String encodedValue = value;
        if (!TextUtils.isEmpty(value)) {
            encodedValue = Uri.encode(value);
        }
        return encodedValue;
    }

    public String buildQueryPart(String value, boolean hasExistingParams) {
        String encoded = encodeParam(value);
        if (hasExistingParams && !TextUtils.isEmpty(encoded)) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decrypt(-53, ""));
            sb.append(encoded);
            sb.append(StringDecryptor.decrypt(6, ""));
            encoded = sb.toString();
        }
        return encoded;
    }

    public void setPendingLink(DynamicLink link, Object contextData) {
        dynamicLink = link;
        data = contextData;
    }

    public void setPendingParams(Map<String, String> params) {
        linkParams = params;
        handled = true;
    }

    public void setPostActionEnabled(boolean handleLink) {
        loaded = handleLink;
    }

    public void clearPendingLink() {
        linkCallback = null;
    }

    private boolean handled = false;
    private String fiToken = "";
    private boolean loaded = false;

    public String buildLinkUrl(String action, String controller, Object token) {
        StringBuilder builder = new StringBuilder();
        builder.append(XorStringDecoder.decodeString("", 34));
        builder.append(action);
        builder.append(XorStringDecoder.decodeString("", 22));
        builder.append(controller);
        builder.append(XorStringDecoder.decodeString("", 15));
        builder.append(token);
        builder.append(XorStringDecoder.decodeString("", 58));
        return builder.toString();
    }

    public void reset() {
        handled = false;
        linkParams = null;
        remoteMessage = null;
    }
}
