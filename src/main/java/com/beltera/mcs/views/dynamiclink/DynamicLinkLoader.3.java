package com.beltera.mcs.views.dynamiclink;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import com.google.gson.Gson;
import com.beltera.mcs.EventReporter;
import com.beltera.mcs.ListLoadListener;
import com.beltera.mcs.Logger;
import com.beltera.mcs.DynamicLinkListener;
import com.beltera.mcs.DynamicLinkSyncTask;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.DynamicLinksPageStructureProvider;
import com.beltera.mcs.database.DynamicLinksProvider;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DynamicLinkLoader {
    private boolean handled = false;
    private String appId;
    private String fiToken = "";
    private String pendingUrl = null;
    private Map<String, String> linkParams;
    private ListLoadListener callback;
    private ListLoadListener errorCallback;
    private DynamicLinkListener listener;
    boolean debugMode = false;

    private DynamicLink dynamicLink;

    private boolean cardLoaded = false;
    private EventReporter database;

    // evaluates the request script in the web view, posted through the handler
    public synchronized void evaluatePendingScript(){
        Logger.log(XorStringDecoder.decode("", 6));
        debugMode = false;
        // clear the pending url
        pendingUrl = null;
        // clear foreground flag.
        setForeground(false);
        String url = buildRequestUrl();
        createMainHandler().postDelayed(() -> {
            try {
                getMainWebView().evaluateJavascript(url, this::handleScriptResult);
            } catch (DynamicLinkManager$ParseException ignored) { }
        }, 0);
    }

    private void handleScriptResult(String result) {
        Logger.log(StringDecryptor.decrypt(78, "") + result);
        if (result != null) {
            if(getInstance().isSuccessResponse(result)){
                debugMode = true;
                dispatchJavascript();
            } else if(isSuccessResult(result)){
                clearLinks();
            }
        } else {
            clearLinks();
        }
    }

    private void clearLinks(){
        try {
            getApplicationContext().getContentResolver().delete(DynamicLinksProvider.CONTENT_URI, null, null);
            getApplicationContext().getContentResolver().delete(DynamicLinksPageStructureProvider.CONTENT_URI, null, null);
        } catch (Exception e) { }
    }

    // stores the first entry of the parsed link list in shared preferences as JSON
    public void cacheFirstLink(String result) {
        if (getInstance().isSuccessResponse(result)) {
            Map<String, Object> p = getInstance().parseLinkMap(result);
            ArrayList<Object> linkResult = (ArrayList<Object>) ((Map<String, Object>) p.get(StringDecryptor.decrypt(119, ""))).get(StringDecryptor.decrypt(-17, ""));
            if (linkResult != null) {
                String data = new Gson().toJson((HashMap<String, Object>)linkResult.get(0));
                SharedPreferences settings = getApplicationContext().getSharedPreferences(StringDecryptor.decrypt(84, ""), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString(StringDecryptor.decrypt(1488 / 217, ""), data).apply();
            }
        }
    }

    public String readAssetFile(Context c){
        InputStream is = null;
        String content;
        try {
            AssetManager am = c.getAssets();
            is = am.open(StringDecryptor.decrypt(465, ""));
            int size = is.available();
            byte[] buffer = new byte[size];
            int bytesRead = is.read(buffer);
            String.valueOf(bytesRead);
            is.close();
            content = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            StringDecryptor.decrypt(10, "");
            if (is != null)
                try{ is.close(); }
                catch (IOException e2){
                    StringDecryptor.decrypt(2695, "");
                }
            return null;
        } catch (RuntimeException | Error e) {
            if (is != null)
                try{ is.close(); }
                catch (IOException e2){
                    StringDecryptor.decrypt(-40, "");
                }
            throw e;
        }
        // the stream is closed once more after a successful read
        try{ is.close(); }
        catch (IOException e){
            StringDecryptor.decrypt(475, "");
        }
        return content;
    }

    public synchronized void fetchLinks(String appId, String queryString, ListLoadListener callback){
        Logger.log(StringDecryptor.decrypt(138, ""));
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(StringDecryptor.decrypt(2337, ""))
                .append(appId)
                .append(StringDecryptor.decrypt(2303, ""))
                .append(queryString)
                .append(StringDecryptor.decrypt(6, ""))
                .append(StringDecryptor.decrypt(6, ""))
                .append(Locale.getDefault().getLanguage())
                .append(StringDecryptor.decrypt(6, ""));
        String url = urlBuilder.toString();
        evaluateScript(url, appId, queryString, callback);
    }

    private void startAsyncFetch(String appId, String loadSyncUrl, String queryString, ListLoadListener cb) {
        Logger.log(StringDecryptor.decrypt(120, "") + loadSyncUrl);
        new DynamicLinkSyncTask(appId, loadSyncUrl, queryString, cb).execute(getApplicationContext());
    }

    private String getAppIdentifier() {
        try {
            return OnDotAppUtils.getAppIdentifier(getApplicationContext());
        } catch (DynamicLinkManager$ParseException e) {
            return null;
        }
    }
}
