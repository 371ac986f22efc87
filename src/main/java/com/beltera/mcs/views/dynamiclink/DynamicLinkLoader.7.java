package com.beltera.mcs.views.dynamiclink;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltera.mcs.EventReporter;
import com.beltera.mcs.JsonUtils;
import com.beltera.mcs.ListLoadListener;
import com.beltera.mcs.CardListener;
import com.beltera.mcs.DynamicLinkListener;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.DynamicLinkParser;
import com.beltera.mcs.database.TransactionDetailDataProvider;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class DynamicLinkLoader {
    private EventReporter database;
    private String deepLink;
    private RemoteMessage remoteMessage;
    private Map<String, String> linkParams;
    private ListLoadListener callback;
    private ListLoadListener linkCallback2;
    private ListLoadListener errorCallback;
    private DynamicLinkListener listener;
    private boolean cardLoaded = false;
    private String appToken = "";
    private String fiToken = "";
    private String pendingUrl = null;
    private boolean handled = false;

    // Builds the link URL and hands it to the main handler.
    public void notifyLater(Context context) {
        if (!TextUtils.isEmpty(buildPayload())) {
            StringBuilder builder = new StringBuilder();
            String lastFlag = "";
            int parseInt = Integer.parseInt("");
            String savedFlag = "";
            int step2 = 0;
            String flag;
            int offset;
            int base;
            int step;
            if (parseInt != 0) {
                step = 4;
                flag = "";
                offset = 0;
                base = 0;
            } else {
                flag = "";
                offset = 116;
                step = 7;
                base = -65;
            }
            Handler handler = null;
            String prefix;
            if (step != 0) {
                prefix = StringDecryptor.decrypt(base + offset, "");
                flag = "";
                step = 0;
            } else {
                step += 13;
                prefix = null;
            }
            DynamicLinkLoader loader;
            if (Integer.parseInt(flag) != 0) {
                step += 6;
                loader = null;
            } else {
                builder.append(prefix);
                step += 15;
                loader = this;
                flag = "";
            }
            int suffixKey;
            if (step != 0) {
                builder.append(loader.buildPayload());
                suffixKey = -66;
                flag = "";
                step = 0;
            } else {
                step += 6;
                suffixKey = 0;
            }
            int check = Integer.parseInt(flag);
            int endKey = 1;
            String suffixSource;
            if (check != 0) {
                step += 15;
                suffixSource = null;
                suffixKey = 1;
            } else {
                suffixKey -= 24;
                step += 14;
                suffixSource = "";
                flag = "";
            }
            if (step != 0) {
                builder.append(StringDecryptor.decrypt(suffixKey, suffixSource));
                flag = "";
                step = 0;
            } else {
                step += 13;
            }
            if (Integer.parseInt(flag) != 0) {
                step += 8;
            } else {
                builder.append(getAppIdentifier());
                step += 3;
                flag = "";
            }
            if (step != 0) {
                endKey = 146;
                flag = "";
            } else {
                step2 = step + 10;
            }
            String ending;
            if (Integer.parseInt(flag) != 0) {
                step2 += 9;
                savedFlag = flag;
                ending = null;
            } else {
                ending = StringDecryptor.decrypt(endKey, "");
                step2 += 11;
            }
            String url;
            if (step2 != 0) {
                url = builder.append(ending).toString();
            } else {
                lastFlag = savedFlag;
                url = null;
            }
            DynamicLinkLoader target;
            if (Integer.parseInt(lastFlag) != 0) {
                target = null;
            } else {
                handler = createMainHandler();
                target = this;
            }
            String finalUrl = url;
            handler.postDelayed(() -> target.handleUrl(finalUrl), 0L);
        }
    }

    public void handleLink(Context context, CardListener cardListener, String pendingCard) {
        if (isValidLink(pendingCard)) {
            int parseInt = Integer.parseInt("");
            DynamicLinkParser parser = null;
            Map map = (Map) (parseInt != 0 ? null : parseLinkMap(pendingCard)).get(StringDecryptor.decrypt(52, ""));
            if (map != null) {
                Map extras;
                if (map.containsKey(StringDecryptor.decrypt(79, "")) && map.get(StringDecryptor.decrypt(6, "")) != null) {
                    extras = (Map) map.get(StringDecryptor.decrypt(45, ""));
                } else {
                    extras = null;
                }
                boolean containsKey = map.containsKey(StringDecryptor.decrypt(3, ""));
                int fallback = 0;
                boolean opened;
                int notOpened;
                if (containsKey && map.get(StringDecryptor.decrypt(8, "")) != null
                        && !map.get(StringDecryptor.decrypt(6, "")).toString().isEmpty()) {
                    opened = openLink(context, null, map.get(StringDecryptor.decrypt(11, "")).toString(), extras, true);
                    notOpened = 0;
                } else {
                    notOpened = 1;
                    opened = false;
                }
                if (!opened && map.containsKey(StringDecryptor.decrypt(3, "")) && map.get(StringDecryptor.decrypt(21, "")) != null
                        && !map.get(StringDecryptor.decrypt(25, "")).toString().isEmpty()) {
                    DynamicLink link = (Integer.parseInt("") == 0 ? new DynamicLinkParser(map) : parser).parse();
                    DynamicLinkListener linkListener = this.listener;
                    if (linkListener != null && link != null) {
                        linkListener.onDynamicLink(link);
                    }
                } else {
                    fallback = notOpened;
                }
                // Nothing could be opened from the payload: open the default link instead.
                if (fallback != 0) {
                    openLink(context, cardListener,
                            StringDecryptor.decrypt(1377, ""),
                            extras, true);
                }
            }
        }
    }

    @SuppressLint("Range")
    public String queryLinkColumn(String selectionValue) {
        String argFlag = "";
        int parseInt = Integer.parseInt("");
        String pendingFlag = "";
        String result = null;
        int step;
        ContentResolver resolver;
        String flag;
        if (parseInt != 0) {
            flag = "";
            step = 6;
            resolver = null;
        } else {
            resolver = getApplicationContext().getContentResolver();
            step = 5;
            flag = "";
        }
        Uri uri;
        int step2;
        String selection;
        if (step != 0) {
            uri = TransactionDetailDataProvider.CONTENT_URI;
            selection = "";
            step2 = 0;
            flag = "";
        } else {
            step2 = step + 6;
            selection = null;
            uri = null;
        }
        int check = Integer.parseInt(flag);
        int argCount = 2;
        int selectionKey;
        if (check != 0) {
            step2 += 11;
            selectionKey = 1;
        } else {
            selectionKey = 13;
            step2 += 2;
            flag = "";
        }
        if (step2 != 0) {
            selection = XorStringDecoder.decodeString(selection, selectionKey);
            flag = "";
            step2 = 0;
        } else {
            step2 += 14;
            argCount = selectionKey;
        }
        String[] args;
        if (Integer.parseInt(flag) != 0) {
            step2 += 11;
            args = null;
            pendingFlag = flag;
        } else {
            args = new String[argCount];
            step2 += 15;
        }
        if (step2 != 0) {
            args[0] = selectionValue;
        } else {
            argFlag = pendingFlag;
        }
        args[1] = Integer.parseInt(argFlag) != 0 ? null : getQueryArgument();
        Cursor cursor = resolver.query(uri, null, selection, args, null, null);
        if (cursor != null) {
            // Keeps the value of the last matching row.
            while (cursor.moveToNext()) {
                result = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decodeString("", 84)));
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    public String buildLinkUrl(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        String lastFlag = "";
        int parseInt = Integer.parseInt("");
        String ending = null;
        String savedFlag = "";
        int divisor = 0;
        String flag;
        String prefix;
        int keyBase;
        int keyShift;
        int step;
        if (parseInt != 0) {
            step = 9;
            flag = "";
            prefix = null;
            keyBase = 0;
            keyShift = 0;
        } else {
            step = 11;
            flag = "";
            keyShift = -6;
            prefix = "";
            keyBase = 11;
        }
        if (step != 0) {
            prefix = XorStringDecoder.decodeString(prefix, keyBase - keyShift);
            flag = "";
            step = 0;
        } else {
            step += 10;
        }
        if (Integer.parseInt(flag) != 0) {
            step += 10;
        } else {
            builder.append(prefix);
            builder.append(first);
            step += 2;
            flag = "";
        }
        String separator;
        int separatorBase;
        int separatorShift;
        if (step != 0) {
            separator = "";
            separatorBase = 124;
            flag = "";
            separatorShift = -59;
            step = 0;
        } else {
            step += 14;
            separator = null;
            separatorBase = 0;
            separatorShift = 0;
        }
        if (Integer.parseInt(flag) != 0) {
            step += 6;
        } else {
            separator = XorStringDecoder.decodeString(separator, separatorBase + separatorShift);
            step += 15;
            flag = "";
        }
        if (step != 0) {
            builder.append(separator);
            builder.append(second);
            flag = "";
            step = 0;
        } else {
            step += 8;
        }
        String joiner;
        int joinerBase;
        int joinerShift;
        if (Integer.parseInt(flag) != 0) {
            step += 5;
            joiner = null;
            joinerBase = 0;
            joinerShift = 0;
            savedFlag = flag;
        } else {
            step += 12;
            joiner = "";
            joinerBase = 64;
            joinerShift = 81;
        }
        if (step != 0) {
            joiner = XorStringDecoder.decodeString(joiner, joinerBase + joinerShift);
            step = 0;
        } else {
            step += 14;
            lastFlag = savedFlag;
        }
        if (Integer.parseInt(lastFlag) != 0) {
            step += 8;
        } else {
            builder.append(joiner);
            builder.append(third);
            step += 5;
        }
        int endKey;
        if (step != 0) {
            ending = "";
            endKey = 363;
            divisor = 104;
        } else {
            endKey = 256;
        }
        return builder.append(XorStringDecoder.decodeString(ending, endKey / divisor)).toString();
    }

    public void clearPendingLink2() {
        try {
            linkCallback2 = null;
        } catch (DynamicLinkManager.ParseException ignored) {}
    }

    public String getStoredValue(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(XorStringDecoder.decodeString("", 150), 0);
        String savedFlag = "";
        int parseInt = Integer.parseInt("");
        Gson gson = null;
        int step;
        String flag;
        String json;
        if (parseInt != 0) {
            step = 14;
            flag = "";
            json = null;
        } else {
            json = sharedPreferences.getString(XorStringDecoder.decodeString("", 3), "");
            flag = "";
            step = 5;
        }
        TypeToken<HashMap<String, String>> token;
        if (step != 0) {
            token = new TypeToken<HashMap<String, String>>() {};
        } else {
            token = null;
            json = null;
            savedFlag = flag;
        }
        Type mapType;
        if (Integer.parseInt(savedFlag) != 0) {
            mapType = null;
        } else {
            mapType = token.getType();
            gson = new Gson();
        }
        HashMap map = (HashMap) gson.fromJson(json, mapType);
        if (map != null && map.containsKey(key)) {
            return (String) map.get(key);
        }
        return key;
    }

    public Map<String, Object> parseLinkMap(String pendingPayload) {
        if (pendingPayload != null && !pendingPayload.equals(StringDecryptor.decrypt(517, ""))) {
            try {
                return JsonUtils.parseJsonToMap(pendingPayload);
            } catch (IOException e) {
                e.getMessage();
            }
        }
        return null;
    }

    public Map<String, PageReference> loadPageReferences(Context context) {
        HashMap<String, PageReference> map = new HashMap<>();
        int parseInt = Integer.parseInt("");
        String errorText = null;
        String json;
        if (parseInt != 0) {
            json = null;
            map = null;
        } else {
            json = getPageReferencesJson(context);
        }
        ObjectMapper mapper = new ObjectMapper();
        int keyBase = 0;
        try {
            for (PageReference reference : mapper.readValue(json, PageReference[].class)) {
                map.put(reference.getPageReferenceId(), reference);
            }
        } catch (IOException e) {
            int keyOffset;
            if (Integer.parseInt("") != 0) {
                keyOffset = 0;
            } else {
                errorText = "";
                keyBase = 26;
                keyOffset = 54;
            }
            XorStringDecoder.decodeString(errorText, keyBase + keyOffset);
        }
        return map;
    }
}
