package com.beltera.mcs.views.dynamiclink;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import com.beltera.mcs.EventReporter;
import com.beltera.mcs.ListLoadListener;
import com.beltera.mcs.Logger;
import com.beltera.mcs.CardDataHelper;
import com.beltera.mcs.DynamicLinkListener;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.DynamicLinksProvider;
import java.util.ArrayList;
import java.util.List;

public class DynamicLinkLoader {
    private ListLoadListener resultCallback;
    private ListLoadListener callback;
    private ListLoadListener errorCallback;
    private ListLoadListener linkCallback;
    private ListLoadListener linkCallback2;
    private EventReporter database;
    private String deepLink;
    private boolean handled = false;

    private String appToken = "";
    private String fiToken = "";

    private DynamicLink dynamicLink;

    private String pendingUrl = null;

    private DynamicLinkListener listener;
    boolean debugMode = false;

    // Reads the dynamic links that match the three selection arguments from the provider.
    @SuppressLint("Range")
    public List<DynamicLink> queryDynamicLinks(String paramString1, String paramString2, String paramString3) {
        List<DynamicLink> dynamicLinkList = new ArrayList();
        ContentResolver contentResolver = getApplicationContext().getContentResolver();
        Uri uri = DynamicLinksProvider.CONTENT_URI;
        String str1 = StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 6, "");
        String[] arrayOfString = (Integer.parseInt("") != 0) ? null : new String[3];
        arrayOfString[(Integer.parseInt("") != 0) ? 1 : 0] = paramString1;
        arrayOfString[(Integer.parseInt("") != 0) ? 1 : 1] = paramString2;
        arrayOfString[(Integer.parseInt("") != 0) ? 1 : 2] = paramString3;
        Cursor cursor = contentResolver.query(uri, null, str1, arrayOfString, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                DynamicLink dynamicLink = new DynamicLink();
                dynamicLink.setLinkAction(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 19, ""))));
                dynamicLink.setLinkDataContent(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 62, ""))));
                dynamicLink.setLinkDescription(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 1073, ""))));
                dynamicLink.setLinkDisplayKey(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 4, ""))));
                dynamicLink.setLinkGroup(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : -7, ""))));

                if (cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 110, ""))).isEmpty()) {
                    dynamicLink.setLinkOrder("");
                } else {
                    dynamicLink.setLinkOrder(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : -9, ""))));
                }
                dynamicLink.setLinkType(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 3, ""))));
                dynamicLink.setLinkUrl(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 4, ""))));
                dynamicLink.setLinkUrlType(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 775, ""))));
                dynamicLink.setLinkIcon(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 435, ""))));
                dynamicLink.setBadgeCount(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 329, ""))));
                dynamicLink.setIconBrandable(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 3, "")))));
                dynamicLink.setTitleBarButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 3, ""))));
                dynamicLink.setShowTitleBar(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 31, "")))));
                dynamicLink.setTitleBarText(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 4, ""))));

                if (cursor.getBlob(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : -63, ""))) != null)
                {
                    dynamicLink.setPostParams(cursor.getBlob(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 3, ""))));
                }

                DynamicLinkAction dynamicLinkAction = new DynamicLinkAction();
                DynamicLinkActionAPICall dynamicLinkActionAPICall = new DynamicLinkActionAPICall();
                dynamicLinkActionAPICall.setOpId(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 5, ""))));
                dynamicLinkActionAPICall.setActionLinkURL(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 114, ""))));
                dynamicLinkActionAPICall.setPostParams(cursor.getBlob(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : -14, ""))));
                DynamicLinkShowDialog dynamicLinkShowDialog = new DynamicLinkShowDialog();
                dynamicLinkShowDialog.setActionTitle(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 3, ""))));
                dynamicLinkShowDialog.setActionDescription(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 121, ""))));
                dynamicLinkShowDialog.setActionPositiveButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 23, ""))));
                dynamicLinkShowDialog.setActionNegativeButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : -15, ""))));
                dynamicLinkAction.setDynamicLinkActionAPICall(dynamicLinkActionAPICall);
                dynamicLinkAction.setDynamicLinkShowDialog(dynamicLinkShowDialog);
                dynamicLinkAction.setShowSpinner(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 4, "")))));
                dynamicLink.setPreAction(dynamicLinkAction);
                DynamicLinkAction dynamicLinkAction1 = new DynamicLinkAction();
                DynamicLinkActionAPICall dynamicLinkActionAPICall1 = new DynamicLinkActionAPICall();

                dynamicLinkActionAPICall1.setOpId(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 4, ""))));
                dynamicLinkActionAPICall1.setActionLinkURL(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 69, ""))));
                dynamicLinkActionAPICall1.setPostParams(cursor.getBlob(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 4, ""))));
                DynamicLinkShowDialog dynamicLinkShowDialog1 = new DynamicLinkShowDialog();
                dynamicLinkShowDialog1.setActionTitle(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 495, ""))));
                dynamicLinkShowDialog1.setActionDescription(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 176, ""))));
                dynamicLinkShowDialog1.setActionPositiveButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 93, ""))));
                dynamicLinkShowDialog1.setActionNegativeButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 1681, ""))));
                dynamicLinkAction1.setDynamicLinkActionAPICall(dynamicLinkActionAPICall1);
                dynamicLinkAction1.setDynamicLinkShowDialog(dynamicLinkShowDialog1);
                dynamicLinkAction1.setShowSpinner(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : -29, "")))));
                dynamicLink.setPostAction(dynamicLinkAction1);
                dynamicLinkList.add(dynamicLink);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return dynamicLinkList;
    }

    private String getProductVersion() {
        try {
            return getApplicationContext().getString(R.string.app_product_version);
        } catch (DynamicLinkManager.ParseException a) {
            return null;
        }
    }

    private String getDynamicLinkVersion() {
        try {
            return MCSApplicationInstance.getInstance().getResources()
                .getString(R.string.app_dynamic_link_version);
        } catch (DynamicLinkManager.ParseException a) {
            return null;
        }
    }

    private void dispatchToActivity(Context paramContext, String paramString) {
        if (paramContext == null)
            return;
        try {
            if (paramContext instanceof DynamicLinkDetailWebView) {
                DynamicLinkDetailWebView dynamicLinkDetailWebView = (DynamicLinkDetailWebView) paramContext;
                dynamicLinkDetailWebView.processMessage(paramString);
            } else if (paramContext instanceof CardHubWebViewActivity) {
                CardHubWebViewActivity cardHubWebViewActivity = (CardHubWebViewActivity) paramContext;
                cardHubWebViewActivity.processMessage(paramString);
            }
        } catch (DynamicLinkManager.ParseException a) {
            return;
        }
    }

    public synchronized void invokeScript(String paramString1, String paramString2, ListLoadListener paramListLoadListener) {
        String str = (Integer.parseInt("") != 0) ? null : XorStringDecoder.decodeString("", -78);
        Logger.log(str);
        str = CardDataHelper.getCachedJson();
        if (!TextUtils.isEmpty(str)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(XorStringDecoder.decodeString((Integer.parseInt("") != 0) ? null : "", 4));
            stringBuilder.append(paramString1);
            stringBuilder.append(XorStringDecoder.decodeString("", 6));
            stringBuilder.append(encodeForScript(str));
            stringBuilder.append(XorStringDecoder.decodeString("", 5));
            stringBuilder.append(true);
            stringBuilder.append(XorStringDecoder.decodeString("", 1485));
            String str1 = stringBuilder.toString();
            this.linkCallback = paramListLoadListener;
            evaluateScript(str1, paramString1, paramString2, paramListLoadListener);
        }
    }

    public String normalize(String paramString) {
        String str = paramString.replace("", XorStringDecoder.decodeString("", 55));
        return str.contains(XorStringDecoder.decodeString("", 989)) ? str
            .replace(XorStringDecoder.decodeString("", 221), XorStringDecoder.decodeString("", -103)) :
            str;
    }

    // Runs the script in the web view on the main thread and handles its result.
    private void evaluateScript(final String js, final String loadType, final String linkURL, final ListLoadListener linkCallback2) {
        if (this.debugMode) {
            createMainHandler().postDelayed(new Runnable()
                {
                    public void run() {
                        try {
                            DynamicLinkLoader.this.getMainWebView()
                                .evaluateJavascript(js, new ValueCallback<String>()
                                {
                                    public void onReceiveValue(String str) {
                                        try {
                                            DynamicLinkLoader.this.handleResult(false, str, loadType, linkURL, null);
                                        } catch (DynamicLinkManager.ParseException a) {
                                            return;
                                        }
                                    }
                                });
                        }
                        catch (DynamicLinkManager.ParseException a) {
                            return;
                        }
                    }
                }, 0L);
        }
    }

    public void setListener(DynamicLinkListener paramDynamicLinkListener) {
        try
        {
            this.listener = paramDynamicLinkListener;
        } catch (DynamicLinkManager.ParseException a2) {
        }
    }

    public void handleResult(boolean isLinkLoad, String paramString1, String paramString2, String paramString3, ListLoadListener paramListLoadListener) {
        if (paramString1 == null)
            return;
        if (isLinkLoad) {
            Logger.log((Integer.parseInt("") != 0) ? null : StringDecryptor.decrypt(5, ""));

            if (paramString2.equalsIgnoreCase(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 3, ""))) {
                paramListLoadListener = this.linkCallback;
            } else if (paramString2.equalsIgnoreCase(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 2745, ""))) {
                paramListLoadListener = this.resultCallback;
            } else if (paramString2.equalsIgnoreCase(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 60, ""))) {
                paramListLoadListener = this.errorCallback;
            } else if (paramString2.equalsIgnoreCase(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 6, ""))) {
                paramListLoadListener = this.linkCallback2;
            } else if (paramString2.equalsIgnoreCase(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 2623, "")) || paramString2
                .equalsIgnoreCase(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 3, "")) || paramString2
                .equalsIgnoreCase(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 1189, ""))) {
                paramListLoadListener = this.callback;
            }
        }

        if (isSuccessResponse(paramString1)) {
            startAsyncFetch(paramString1, paramString2, paramString3, paramListLoadListener);
        } else {
            StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 405, (Integer.parseInt("") != 0) ? null : "");
        }
    }
}
