package com.beltera.mcs.views.dynamiclink;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.ValueCallback;
import com.google.firebase.messaging.RemoteMessage;
import com.beltera.mcs.CardDataHelper;
import com.beltera.mcs.DeploymentConfigHolder;
import com.beltera.mcs.EventReporter;
import com.beltera.mcs.ListLoadListener;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.TransactionItem;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.DynamicLinksPageStructureProvider;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DynamicLinkLoader {

    private String appToken = "";

    private String pendingUrl = null;

    private EventReporter database;

    private Object data;

    private ListLoadListener callback;

    private DynamicLink dynamicLink;

    private RemoteMessage remoteMessage;

    @SuppressLint("Range")
    public List<TransactionItem> queryPages(String pageRefId, String filterValue) {

        int i = 2;

        List<TransactionItem> pageList = new ArrayList<TransactionItem>();
        Context context = Integer.parseInt("") != 0 ? null : getApplicationContext();
        ContentResolver contentResolver = i != 0 ? context.getContentResolver() : null;
        Uri uri = Integer.parseInt("") != 0 ? null : DynamicLinksPageStructureProvider.CONTENT_URI;
        String selection = Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(8, "");
        String[] selectionArgs = Integer.parseInt("") != 0 ? null : new String[2];
        if (i != 0) selectionArgs[0] = pageRefId;
        if (Integer.parseInt("") == 0) selectionArgs[1] = filterValue;
        Cursor cursor = contentResolver.query(uri, null, selection, selectionArgs, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                TransactionItem page = Integer.parseInt("") != 0 ? null : new TransactionItem();
                page.setId(Integer.parseInt("") != 0 ? null : cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(265, ""))));
                page.setName(Integer.parseInt("") != 0 ? null : cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(174, ""))));
                page.setType(Integer.parseInt("") != 0 ? null : cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(5, ""))));
                page.setGroup(Integer.parseInt("") != 0 ? null : cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(4, ""))));
                page.setReference(Integer.parseInt("") != 0 ? null : cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(24, ""))));
                page.setOrder(Integer.parseInt("") != 0 ? null : cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(29, ""))));
                String sql = Integer.parseInt("") != 0 ? null : cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(77, "")));
                final boolean sqlBool = Integer.parseInt("") != 0 ? false : sql.equalsIgnoreCase("");
                page.setActive(sqlBool);
                boolean hiddenPage = Integer.parseInt("") != 0 ? false : cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(6, ""))).equalsIgnoreCase("");
                page.setFlag(hiddenPage);
                if (page.isHidden() == false) {
                    List<DynamicLink> linkList = queryLinks(pageRefId, page.getPageReferenceId(), page.getReferenceId());
                    if (linkList.size() > 0) {
                        Collections.sort(linkList, (o1, o2) -> {
                            try {
                                int p1 = Integer.parseInt(o1.getLinkOrder());
                                int p2 = Integer.parseInt(o2.getLinkOrder());
                                return p1 - p2;
                            } catch (DynamicLinkManager.ParseException e) {
                                return 0;
                            }
                        });
                        page.setLinks(linkList);
                    }
                }
                pageList.add(page);
            }
        }
        if (!pageList.isEmpty()) {
            Collections.sort(pageList, (o1, o2) -> {
                try {
                    int p1 = o1.getOrder();
                    int p2 = o2.getOrder();
                    return p1 - p2;
                } catch (DynamicLinkManager.ParseException e) {
                    return 0;
                }
            });
        }
        return pageList;
    }

    private String getAppToken3() {
        if (DeploymentConfigHolder.getInstance() != null &&
                DeploymentConfigHolder.getInstance().getConfiguration() != null) {
                   appToken = DeploymentConfigHolder.getInstance().getConfiguration().getAppToken();
                }
        return appToken;
    }

    // Builds a script call for the link and runs it in the main web view.
    public synchronized void runLinkScript(DynamicLink dynamicLink){
            String paramValue = null;
            if(dynamicLink.getPageReferenceId().equalsIgnoreCase(Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString(Integer.parseInt("") != 0 ? null : "", -13))){
                paramValue = CardDataHelper.getJsonItemString(dynamicLink.getReferenceId());
            } else if (dynamicLink.getPageReferenceId().equalsIgnoreCase(Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString(Integer.parseInt("") != 0 ? null : "", 57*5)))
                paramValue = CardDataHelper.getJsonItemString(dynamicLink.getReferenceId());
            else if (dynamicLink.getPageReferenceId().equalsIgnoreCase(Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString(Integer.parseInt("") != 0 ? null : "", 39*9))) {
                processLink(dynamicLink.getPageReferenceId(), dynamicLink.getReferenceId(), null);
            }
            String finalScript = (new StringBuilder(Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString(Integer.parseInt("") != 0 ? null : "", 639 / 125))
                    .append(dynamicLink.getPageReferenceId())
                    .append(Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString(Integer.parseInt("") != 0 ? null : "", 15+38))
                    .append(encodeParam(paramValue))
                    .append(Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString(Integer.parseInt("") != 0 ? null : "", 905 / 140))
                    .append(dynamicLink.getLinkDisplayKey())
                    .append(Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString(Integer.parseInt("") != 0 ? null : "", 29+45))
                    .append(dynamicLink.getLinkGroupKey())
                    .append(Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString(Integer.parseInt("") != 0 ? null : "", -12 - 15)))
            .append(true)
            .append(Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString(Integer.parseInt("") != 0 ? null : "", 51*29))
            .toString();
            final String script = finalScript;
            createMainHandler().postDelayed(Integer.parseInt("") != 0 ? null : () -> {
                try {
                    getMainWebView().evaluateJavascript(script, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String response) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(94, ""));
                            sb.append(response);
                        }
                    });
                } catch (DynamicLinkManager.ParseException e) {
                }
            }, 0L);
    }
}
