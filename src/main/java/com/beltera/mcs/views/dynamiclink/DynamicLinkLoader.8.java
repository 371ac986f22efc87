package com.beltera.mcs.views.dynamiclink;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import com.appdynamics.eumagent.runtime.networkrequests.OkHttp3$Request$Builder$build;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.beltera.mcs.AppConfig;
import com.beltera.mcs.CardListener;
import com.beltera.mcs.ConnectorApi;
import com.beltera.mcs.DynamicLinkListener2;
import com.beltera.mcs.EventReporter;
import com.beltera.mcs.HttpClientHolder;
import com.beltera.mcs.ListLoadListener;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.PushNotificationUtils;
import com.beltera.mcs.R;
import com.beltera.mcs.ResponseCallback2;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.VolleyRequestManager;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.spendinsights.view.LandingScreenActivity;
import com.beltera.mcs.spendinsights.view.MySpendActivity;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.AppSettingsActivity;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.MessagesActivity;
import com.beltera.mcs.views.TransactionDetailActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DynamicLinkLoader {
    private RemoteMessage remoteMessage;
    private String deepLink;
    private Map<String, String> linkParams;
    private EventReporter database;
    private DynamicLink dynamicLink;
    private ListLoadListener errorCallback;
    private String fiToken = "";
    private boolean cardLoaded = false;

    public boolean openLink(Context context, CardListener cardListener, String linkType,
                            Map<String, Object> linkParams, boolean isQuickAccessLink) {
        String cardNumber;
        if (linkParams != null && linkParams.containsKey(StringDecryptor.decrypt(46, ""))
                && linkParams.get(StringDecryptor.decrypt(4, "")) != null
                && !TextUtils.isEmpty(linkParams.get(StringDecryptor.decrypt(3, "")).toString())) {
            cardNumber = linkParams.get(StringDecryptor.decrypt(-90, "")).toString();
        } else {
            cardNumber = null;
        }
        String cardAccountId = linkParams != null && linkParams.containsKey(StringDecryptor.decrypt(1881, ""))
                && linkParams.get(StringDecryptor.decrypt(-119, "")) != null
                && !TextUtils.isEmpty(linkParams.get(StringDecryptor.decrypt(150, "")).toString())
                ? linkParams.get(StringDecryptor.decrypt(109, "")).toString() : "";
        int handled = 0;
        if (linkType == null) {
            return false;
        }
        if (linkType.equalsIgnoreCase(StringDecryptor.decrypt(125, ""))) {
            if (cardListener != null) {
                cardListener.onCancel();
            }
            return true;
        }
        if (linkType.equalsIgnoreCase(StringDecryptor.decrypt(2173, ""))) {
            if (cardListener != null) {
                cardListener.navigateTo(cardNumber);
            }
            return true;
        }
        boolean isAccountLink = linkType.equalsIgnoreCase(StringDecryptor.decrypt(1643, ""));
        String guard = "";
        if (isAccountLink && linkParams != null) {
            if (!TextUtils.isEmpty(cardNumber) && (Integer.parseInt("") != 0 ? null
                    : StringDecryptor.decrypt(1131, "")).equals(cardAccountId)) {
                requestCardDetails(context, cardListener, cardNumber);
                return true;
            }
            if (!TextUtils.isEmpty(cardNumber)) {
                getInstance().navigateToAccount(context, cardListener, cardNumber);
                return true;
            }
        } else {
            if (!linkType.equalsIgnoreCase(StringDecryptor.decrypt(5, ""))
                    && !linkType.equalsIgnoreCase(StringDecryptor.decrypt(72, ""))) {
                if (linkType.equalsIgnoreCase(StringDecryptor.decrypt(585, ""))) {
                    if (OnDotAppUtils.isLoggedIn() && CardAppSDK.isNavigationSupported()) {
                        HashMap<String, Object> cardParams = new HashMap<>();
                        if (Integer.parseInt("") != 0) {
                            cardParams = null;
                        } else {
                            cardParams.put(StringDecryptor.decrypt(129, ""), cardNumber);
                        }
                        PushNotificationUtils.launchCardDetail(cardParams);
                        return true;
                    }
                    Intent intent = new Intent(context, CardDetailFragmentActivity.class);
                    if (!TextUtils.isEmpty(cardNumber)) {
                        intent.putExtra(StringDecryptor.decrypt(182, ""), cardNumber);
                    }
                    launchIntent(context, linkType, intent, cardListener, isQuickAccessLink);
                } else {
                    boolean isTransactionLink = linkType.equalsIgnoreCase(StringDecryptor.decrypt(405, ""));
                    int step = 15;
                    String innerGuard = "";
                    int listStep = 9;
                    if (isTransactionLink) {
                        Intent intent = new Intent(context, TransactionDetailActivity.class);
                        if (TextUtils.isEmpty(cardNumber)) {
                            return handled != 0;
                        }
                        ArrayList<String> accountNumbers = new ArrayList<>();
                        String listGuard;
                        if (Integer.parseInt("") != 0) {
                            listGuard = "";
                            accountNumbers = null;
                        } else {
                            accountNumbers.add(cardNumber);
                            listStep = 3;
                            listGuard = "";
                        }
                        int extraStep;
                        if (listStep != 0) {
                            intent.putExtra(StringDecryptor.decrypt(4, ""), accountNumbers);
                            extraStep = 0;
                            listGuard = "";
                        } else {
                            extraStep = listStep + 15;
                        }
                        if (Integer.parseInt(listGuard) != 0) {
                            extraStep += 14;
                            innerGuard = listGuard;
                        } else {
                            intent.putExtra(StringDecryptor.decrypt(129, ""), true);
                            extraStep += 6;
                        }
                        if (extraStep != 0) {
                            intent.putExtra(StringDecryptor.decrypt(703, ""), true);
                        } else {
                            handled = extraStep + 6;
                            guard = innerGuard;
                        }
                        if (Integer.parseInt(guard) != 0) {
                            handled += 13;
                        } else {
                            intent.putExtra(StringDecryptor.decrypt(74, ""), cardNumber);
                            handled += 4;
                        }
                        if (handled != 0) {
                            intent.putExtra(StringDecryptor.decrypt(3, ""), StringDecryptor.decrypt(84, ""));
                        }
                        launchIntent(context, linkType, intent, cardListener, isQuickAccessLink);
                    } else if (linkType.equalsIgnoreCase(StringDecryptor.decrypt(4, ""))) {
                        Intent intent = new Intent(context, AppSettingsActivity.class);
                        launchIntent(context, linkType, Integer.parseInt("") != 0 ? null : intent, cardListener, isQuickAccessLink);
                    } else if (linkType.equalsIgnoreCase(StringDecryptor.decrypt(-124, ""))) {
                        Intent intent = new Intent(context, MessagesActivity.class);
                        launchIntent(context, linkType, Integer.parseInt("") != 0 ? null : intent, cardListener, isQuickAccessLink);
                    } else if (linkType.equalsIgnoreCase(StringDecryptor.decrypt(9, ""))) {
                        Intent intent = new Intent(context, MySpendActivity.class);
                        if (Integer.parseInt("") != 0) {
                            innerGuard = "";
                            intent = null;
                        } else {
                            intent.putExtra(StringDecryptor.decrypt(3, ""), 0);
                            step = 9;
                        }
                        if (step != 0) {
                            intent.putExtra(StringDecryptor.decrypt(-3, ""), true);
                        } else {
                            guard = innerGuard;
                        }
                        Integer.parseInt(guard);
                        launchIntent(context, linkType, intent, cardListener, isQuickAccessLink);
                    } else if (linkType.equalsIgnoreCase(StringDecryptor.decrypt(115, ""))) {
                        Intent intent = new Intent(context, MySpendActivity.class);
                        if (Integer.parseInt("") != 0) {
                            intent = null;
                        } else {
                            intent.putExtra(StringDecryptor.decrypt(6, ""), 1);
                        }
                        launchIntent(context, linkType, intent, cardListener, isQuickAccessLink);
                    } else if (linkType.equalsIgnoreCase(StringDecryptor.decrypt(24, ""))) {
                        Intent intent = new Intent(context, MySpendActivity.class);
                        if (Integer.parseInt("") != 0) {
                            intent = null;
                        } else {
                            intent.putExtra(StringDecryptor.decrypt(12, ""), 2);
                        }
                        launchIntent(context, linkType, intent, cardListener, isQuickAccessLink);
                    } else {
                        Map<String, PageReference> mapPageReferences = getInstance().loadPageReferences(context);
                        if (mapPageReferences == null || !mapPageReferences.containsKey(linkType)
                                || mapPageReferences.get(linkType) == null
                                || mapPageReferences.get(linkType).getViewClass() == null
                                || TextUtils.isEmpty(mapPageReferences.get(linkType).getViewClass())) {
                            return handled != 0;
                        }
                        try {
                            Object pageReference = mapPageReferences.get(linkType);
                            Class<?> clazz = Integer.parseInt("") != 0 ? null
                                    : Class.forName(((PageReference) pageReference).getViewClass());
                            Intent intent = new Intent(context, clazz);
                            if (isQuickAccessLink) {
                                intent.putExtra(StringDecryptor.decrypt(3, ""), 500);
                                int flagStep;
                                if (Integer.parseInt("") != 0) {
                                    flagStep = 5;
                                } else {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    flagStep = 2;
                                }
                                if (flagStep != 0) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                MCSApplicationInstance.getInstance().startActivity(intent);
                            } else {
                                cardListener.setLoading(true);
                                ((BaseActivity2) context).startActivity(intent);
                            }
                        } catch (ClassNotFoundException cnfe) {
                            return handled != 0;
                        }
                    }
                }
            } else {
                Intent intent;
                if (!FeatureFlagStore.getInstance(context)
                        .isFeatureEnabled(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : 33, ""))
                        && FeatureFlagStore.getInstance(context)
                        .isFeatureEnabled(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : 1155, ""))) {
                    if (OnDotAppUtils.isLoggedIn() && CardAppSDK.isNavigationSupported()) {
                        HashMap<String, Object> cardParams = new HashMap<>();
                        if (Integer.parseInt("") != 0) {
                            cardParams = null;
                        } else {
                            cardParams.put(StringDecryptor.decrypt(4, ""), 500);
                        }
                        PushNotificationUtils.launchCardDetail(cardParams);
                        return true;
                    }
                    intent = new Intent(context, CardDetailFragmentActivity.class);
                } else {
                    intent = new Intent(context, LandingScreenActivity.class);
                }
                launchIntent(context, linkType, intent, cardListener, isQuickAccessLink);
            }
            handled = 1;
        }
        return handled != 0;
    }

    // Returns the first link whose type and display key both match, or null if none does.
    public DynamicLink findMatchingLink(List<DynamicLink> _dynamicLinks) {
        Iterator<DynamicLink> iterator = _dynamicLinks.iterator();
        DynamicLink _mathingDynamicLink;
        while (true) {
            boolean hasNext = iterator.hasNext();
            String linkType = null;
            _mathingDynamicLink = null;
            if (!hasNext) {
                return _mathingDynamicLink;
            }
            Object next = iterator.next();
            int step;
            if (Integer.parseInt("") != 0) {
                step = 9;
                _mathingDynamicLink = null;
            } else {
                _mathingDynamicLink = (DynamicLink) next;
                linkType = _mathingDynamicLink.getLinkType();
                step = 5;
            }
            int keyIndex = 1;
            if (!linkType.equals(StringDecryptor.decrypt(step != 0 ? -63 : 1, ""))) {
                continue;
            }
            String linkDisplayKey = _mathingDynamicLink.getLinkDisplayKey();
            if (Integer.parseInt("") == 0) {
                keyIndex = 1053;
            }
            if (linkDisplayKey.equalsIgnoreCase(StringDecryptor.decrypt(keyIndex, ""))) {
                break;
            }
        }
        return _mathingDynamicLink;
    }

    private void launchIntent(Context context, String linkType, Intent intent, CardListener cardListener,
                              boolean isQuickAccessLink) {
        if (isQuickAccessLink) {
            intent.putExtra(StringDecryptor.decrypt(123, ""), 500);
            int flagStep;
            if (Integer.parseInt("") != 0) {
                flagStep = 12;
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                flagStep = 5;
            }
            if (flagStep != 0) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (linkType.equalsIgnoreCase(StringDecryptor.decrypt(675, "")) && !OnDotAppUtils.isLoggedIn()) {
                intent.putExtra(StringDecryptor.decrypt(23, ""), true);
            }
            MCSApplicationInstance.getInstance().startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (Integer.parseInt("") == 0) {
                intent.putExtra(StringDecryptor.decrypt(75, ""), true);
            }
            context.startActivity(intent);
            cardListener.setLoading(true);
        }
    }

    public void resolveLinkData(Context context, String _opId, Map<String, Object> _linkParams, DynamicLink _dynamicLink,
                                DynamicLinkListener2 _listener) {
        String baseUrl = OnDotAppUtils.getBaseUrl(context);
        String resultGuard = "";
        int parseInt = Integer.parseInt("");
        String urlGuard = "";
        StringBuilder _sb;
        String guard;
        int step;
        if (parseInt != 0) {
            guard = "";
            step = 5;
            baseUrl = null;
            _sb = null;
        } else {
            _sb = new StringBuilder();
            step = 11;
            guard = "";
        }
        int appendStep = 0;
        AppConfig config;
        if (step != 0) {
            _sb.append(baseUrl);
            config = AppConfig.getInstance();
            guard = "";
            step = 0;
        } else {
            step += 10;
            config = null;
        }
        String part;
        if (Integer.parseInt(guard) != 0) {
            step += 14;
            part = null;
        } else {
            _sb.append(config.getBaseUrl());
            part = context.getString(R.string.app_cbesAbsoluteUrl_value);
            step += 6;
            guard = "";
        }
        int left;
        int right;
        if (step != 0) {
            _sb.append(part);
            left = -5;
            right = -20;
            guard = "";
            step = 0;
        } else {
            step += 13;
            left = 0;
            right = 0;
        }
        String segment;
        if (Integer.parseInt(guard) != 0) {
            step += 6;
            segment = null;
        } else {
            segment = StringDecryptor.decrypt(left - right, "");
            step += 6;
            guard = "";
        }
        if (step != 0) {
            _sb.append(segment);
            segment = "";
            guard = "";
            step = 0;
        } else {
            step += 7;
        }
        if (Integer.parseInt(guard) != 0) {
            step += 7;
        } else {
            _sb.append(segment);
            segment = context.getString(R.string.app_cbesAPIVersion_value);
            step += 6;
            guard = "";
        }
        int versionStep;
        if (step != 0) {
            _sb.append(segment);
            segment = "";
            guard = "";
            versionStep = 0;
        } else {
            versionStep = step + 5;
        }
        if (Integer.parseInt(guard) != 0) {
            versionStep += 12;
        } else {
            baseUrl = _sb.append(segment).toString();
            versionStep += 11;
            guard = "";
        }
        StringBuilder urlBuilder;
        if (versionStep != 0) {
            urlBuilder = new StringBuilder();
            guard = "";
            versionStep = 0;
        } else {
            versionStep += 6;
            urlBuilder = null;
        }
        int keyBase;
        if (Integer.parseInt(guard) != 0) {
            versionStep += 12;
            keyBase = 0;
            urlGuard = guard;
        } else {
            urlBuilder.append(baseUrl);
            versionStep += 15;
            keyBase = 49;
        }
        int keyIndex;
        String keySuffix;
        if (versionStep != 0) {
            keyIndex = keyBase * 53;
            keySuffix = "";
        } else {
            appendStep = versionStep + 11;
            keyIndex = 1;
            resultGuard = urlGuard;
            keySuffix = null;
        }
        if (Integer.parseInt(resultGuard) != 0) {
            appendStep += 15;
        } else {
            urlBuilder.append(StringDecryptor.decrypt(keyIndex, keySuffix));
            appendStep += 11;
        }
        String _url = appendStep != 0 ? urlBuilder.append(_opId).toString() : null;

        VolleyRequestManager.getInstance().sendJsonRequest(context, _linkParams, _url,
                _opId, StringDecryptor.decrypt(5, ""), new ResponseCallback2() {
                    @Override
                    public void onSuccess(Map<String, Object> _body, Map<String, Object> _headers) {
                        DynamicLink link = _dynamicLink;
                        int parseInt1 = Integer.parseInt("");
                        int dividend = 256;
                        String otherPageId = null;
                        int firstDividend;
                        String pageId;
                        String keyText;
                        if (parseInt1 != 0) {
                            firstDividend = 256;
                            pageId = null;
                            keyText = null;
                        } else {
                            pageId = link.getPageReferenceId();
                            keyText = "";
                            firstDividend = 399;
                        }
                        if (pageId.equalsIgnoreCase(XorStringDecoder.decodeString(keyText, firstDividend / 93))) {
                            ConnectorApi.getInstance().handleResponse(context, _body, _headers,
                                    DynamicLinkLoader.this.getStringValue(_headers), null);
                        } else {
                            DynamicLink otherLink = _dynamicLink;
                            String otherKeyText;
                            if (Integer.parseInt("") != 0) {
                                otherKeyText = null;
                            } else {
                                otherPageId = otherLink.getPageReferenceId();
                                otherKeyText = "";
                                dividend = 188;
                            }
                            if (otherPageId.equalsIgnoreCase(XorStringDecoder.decodeString(otherKeyText, dividend / 62))) {
                                ConnectorApi.getInstance().handleResponse(context, _body, _headers,
                                        DynamicLinkLoader.this.getStringValue(_headers), null);
                            }
                        }
                        DynamicLinkLoader.this.notifyLink(_listener, _dynamicLink);
                    }

                    @Override
                    public void onMessage(String _message) {
                        try {
                            DynamicLinkLoader.this.notifyLink(_listener, _dynamicLink);
                        } catch (DynamicLinkManager$ParseException pe) {
                        }
                    }

                    @Override
                    public void onError(int code, String _message) {
                        try {
                            DynamicLinkLoader.this.notifyLink(_listener, _dynamicLink);
                        } catch (DynamicLinkManager$ParseException pe) {
                        }
                    }
                });
    }

    public String getStringValue(Map<String, Object> headers) {
        if (hasNonNullValue(headers, StringDecryptor.decrypt(-14, "")))
            return headers.get(StringDecryptor.decrypt(-110, "")).toString();
        else
            return "";
    }

    public boolean hasNonNullValue(Map<String, Object> params, String key) {
        boolean present = false;
        if (params != null) {
            try {
                if (params.containsKey(key) && params.get(key) != null) {
                    present = true;
                }
            } catch (DynamicLinkManager$ParseException pe) {
            }
        }
        return present;
    }

    public void dispatchAction(Context context, DynamicLink _dynamicLink, DynamicLinkActionAPICall _apiCall, DynamicLinkListener2 _listener) {
        Map<String, Object> _query = new HashMap<>();
        if (_apiCall != null) {
            byte[] postParams = _apiCall.getPostParams();
            int step = 13;
            String guard = "";
            Call noCall = null;
            if (postParams != null) {
                String json = new String(_apiCall.getPostParams());
                int buildStep;
                GsonBuilder builder;
                if (Integer.parseInt("") != 0) {
                    buildStep = 13;
                    json = null;
                    builder = null;
                } else {
                    builder = new GsonBuilder();
                    buildStep = 4;
                }
                _query = (Map<String, Object>) (buildStep != 0
                        ? builder.setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create()
                        : null).fromJson(json, new TypeToken<Map<String, Object>>() {
                }.getType());
            }
            if (_apiCall.getOpId() != null && !_apiCall.getOpId().isEmpty()) {
                getInstance().resolveLinkData(context, _apiCall.getOpId(), _query, _dynamicLink, _listener);
            } else if (_apiCall.getActionLinkURL() != null && !_apiCall.getActionLinkURL().isEmpty()) {
                String actionLinkURL = _apiCall.getActionLinkURL();
                String url;
                if (Integer.parseInt("") != 0) {
                    url = null;
                } else {
                    String actionLinkURL1 = _apiCall.getActionLinkURL();
                    url = actionLinkURL;
                    actionLinkURL = actionLinkURL1;
                }
                if (!actionLinkURL.startsWith(XorStringDecoder.decodeString("", 1121))) {
                    StringBuilder builder = new StringBuilder();
                    if (Integer.parseInt("") == 0) {
                        builder.append(OnDotAppUtils.getServerUrl(context));
                    }
                    url = builder.append(url).toString();
                }
                final OkHttpClient client = HttpClientHolder.getClient();
                HttpUrl _httpUrl = HttpUrl.parse(url);
                if (_httpUrl != null) {
                    HttpUrl.Builder b = _httpUrl.newBuilder();
                    if (_query != null && _query.size() > 0) {
                        for (Map.Entry<String, Object> qp : _query.entrySet()) {
                            b.addQueryParameter(qp.getKey(), qp.getValue().toString());
                        }
                    }
                    HttpUrl builtUrl = b.build();
                    String urlGuard;
                    String clientUrlString;
                    Request.Builder requestBuilder;
                    if (Integer.parseInt("") != 0) {
                        urlGuard = "";
                        clientUrlString = null;
                        requestBuilder = null;
                    } else {
                        clientUrlString = builtUrl.toString();
                        requestBuilder = new Request.Builder();
                        urlGuard = "";
                        step = 7;
                    }
                    Request request;
                    if (step != 0) {
                        Request.Builder urlRequestBuilder = requestBuilder.url(clientUrlString);
                        OkHttp3$Request$Builder$build.Enter(urlRequestBuilder);
                        request = urlRequestBuilder.build();
                    } else {
                        request = null;
                        guard = urlGuard;
                    }
                    (Integer.parseInt(guard) == 0 ? client.newCall(request) : noCall).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            try {
                                DynamicLinkLoader.this.notifyLink(_listener, _dynamicLink);
                            } catch (DynamicLinkManager$ParseException pe) {
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                DynamicLinkLoader.this.notifyLink(_listener, _dynamicLink);
                            } catch (DynamicLinkManager$ParseException pe) {
                            }
                        }
                    });
                }
            } else {
                notifyLink(_listener, _dynamicLink);
            }
        }
    }
}
