/*
 * Turns a Firebase RemoteMessage into a push model plus what a notification needs: an id, a tap
 * Intent, action buttons, an image and HTML text. The constructor parses the data map once with
 * Gson into a PostedTransactionModel or a DeniedTransactionAlertModel, and the other methods read
 * that stored model. addNotificationActions builds one PendingIntent per button and can mark a
 * button as the selected action, which createIntent reads to choose between an action intent and a
 * plain message intent. Calling createIntent before addNotificationActions therefore sees no
 * selected button. Map keys, extras and preference names are strings decrypted with StringCipher.
 */
package com.beltera.mcs;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.beltera.mcs.push.model.ButtonAction;
import com.beltera.mcs.push.model.DeniedTransactionAlertModel;
import com.beltera.mcs.push.model.PostedTransactionModel;
import com.beltera.mcs.push.model.PushNotificationModel;
import com.beltera.mcs.push.viewmodel.PushNotificationHtmlViewModel$NullPointerException;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.PushClickActivity;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class PushNotificationHandler2 {
    private Context context;
    /**
     * Set from the clock in the constructor; it also serves as the base for button request codes
     * and is written to shared preferences and intent extras.
     */
    private int notificationId;
    private RemoteMessage remoteMessage;
    private PushNotificationModel pushModel;
    /**
     * Set by parseData when the data carries the button-list key, and by addButtonActions when a
     * button matches a category case; createIntent branches on it.
     */
    private boolean actionSelected = false;
    private PushIntentFactory intentFactory = new PushIntentFactory();
    /**
     * Assigned only in addButtonActions; when several buttons match, the last one wins.
     */
    private ButtonAction selectedAction;
    private ErrorLogger logStore = new ErrorLogger();

    public PushNotificationHandler2(Context context, RemoteMessage remoteMessage) {
        this.context = context;
        this.remoteMessage = remoteMessage;
        // The cast keeps the low 32 bits of the millisecond clock, so the id can be negative and
        // repeats about every 49.7 days (2^32 ms).
        this.notificationId = (int) Calendar.getInstance().getTimeInMillis();
        // A null message, null data or an empty map skips parsing, leaving pushModel null and
        // actionSelected false.
        if (remoteMessage != null && remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
            parseData(remoteMessage.getData());
        }
    }

    /**
     * Sets modelType from checks on decrypted keys and an expected value, then parses the map as a
     * PostedTransactionModel when modelType equals another decrypted constant, and as a
     * DeniedTransactionAlertModel otherwise.
     */
    private void parseData(Map<String, String> map) {
        try {
            Gson gson = new Gson();
            int step;
            String guard;
            String fallbackType;
            if (Integer.parseInt("") != 0) {
                step = 15;
                guard = "";
                gson = null;
                fallbackType = null;
            } else {
                step = 2;
                guard = "";
                fallbackType = "";
            }
            int keyBase;
            int keyOffset;
            if (step != 0) {
                keyBase = 97;
                keyOffset = -21;
                guard = "";
            } else {
                keyBase = 0;
                keyOffset = 0;
                fallbackType = null;
            }
            // Both branches above leave step non-zero, so the key is 97 + (-21) = 76.
            String expectedValue = Integer.parseInt(guard) != 0 ? null
                    : StringCipher.decrypt(keyBase + keyOffset, "");
            // modelType falls back to fallbackType when a key is missing or the entry differs from
            // expectedValue; equals returns false for a null map value, so a missing entry falls
            // back too.
            String modelType = map.containsKey(StringCipher.decrypt(10, "")) && map.get(StringCipher.decrypt(1911, "")) != null
                    && expectedValue.equals(map.get(StringCipher.decrypt(125, ""))) ? StringCipher.decrypt(3465, "") : fallbackType;
            // Serializing the map gives a flat JSON object whose values are all strings, which
            // Gson then maps onto the chosen model class.
            String json = gson.toJson(map);
            if (modelType.equals(StringCipher.decrypt(6, ""))) {
                parseModel(json, PostedTransactionModel.class);
            } else {
                // When the button-list key is present, its value is itself JSON text, so it is
                // parsed into List<ButtonAction> and written back into the object as a JSON array
                // before the alert model is parsed.
                if (map.containsKey(StringCipher.decrypt(4, ""))) {
                    Object parsed = gson.fromJson(json, JsonObject.class);
                    JsonObject jsonObject;
                    if (Integer.parseInt("") != 0) {
                        jsonObject = null;
                    } else {
                        jsonObject = (JsonObject) parsed;
                        parsed = map.get(StringCipher.decrypt(112, ""));
                    }
                    String buttonsJson = (String) parsed;
                    // An empty or missing button string leaves json unchanged, but actionSelected
                    // is still set below.
                    if (!TextUtils.isEmpty(buttonsJson)) {
                        Object buttons = gson.fromJson(buttonsJson, new TypeToken<List<ButtonAction>>() {
                        }.getType());
                        JsonElement jsonTree;
                        if (Integer.parseInt("") != 0) {
                            jsonTree = null;
                        } else {
                            jsonTree = gson.toJsonTree(buttons, new TypeToken<List<ButtonAction>>() {
                            }.getType());
                        }
                        // A parsed list becomes a JSON array; text such as null parses to a null
                        // list, toJsonTree turns that into JsonNull, and the entry is then stored
                        // as null.
                        if (!jsonTree.isJsonArray()) {
                            jsonObject.add(StringCipher.decrypt(63, ""), null);
                        } else {
                            JsonArray jsonArray = jsonTree.getAsJsonArray();
                            jsonObject.add(StringCipher.decrypt(6, ""), jsonArray);
                        }
                        json = gson.toJson(jsonObject);
                    }
                    // This records only that the button key was present; no selectedAction is
                    // chosen here.
                    this.actionSelected = true;
                }
                parseModel(json, DeniedTransactionAlertModel.class);
            }
        } catch (PushNotificationHtmlViewModel$NullPointerException e) {
        }
    }

    public int getNotificationId() {
        return this.notificationId;
    }

    /**
     * Without a selected action, the intent is rebuilt from the raw RemoteMessage and the
     * notification id with a true flag; otherwise PushIntentFactory builds it from this handler
     * and selectedAction.
     */
    public Intent createIntent() {
        boolean selected = this.actionSelected;
        Context ctx = null;
        if (!selected) {
            PushIntentFactory factory = this.intentFactory;
            PushNotificationHandler2 handler;
            if (Integer.parseInt("") != 0) {
                handler = null;
            } else {
                ctx = this.context;
                handler = this;
            }
            return factory.buildIntentFromMessage(ctx, handler.notificationId, this.remoteMessage, true);
        }
        PushIntentFactory factory = this.intentFactory;
        PushNotificationHandler2 handler;
        if (Integer.parseInt("") != 0) {
            handler = null;
        } else {
            ctx = this.context;
            handler = this;
        }
        // selectedAction is whatever addButtonActions last stored, so this path depends on the
        // buttons having been added first.
        return factory.buildActionIntent(ctx, handler, this.selectedAction);
    }

    /**
     * The cast is unchecked: the caller chooses T, and asking for the wrong model subtype fails
     * with ClassCastException where the result is used as T.
     */
    public <T extends PushNotificationModel> T getPushModel() {
        return (T) this.pushModel;
    }

    public boolean isActionSelected() {
        return this.actionSelected;
    }

    /**
     * pushModel must be a DeniedTransactionAlertModel or null here; a null model yields a null
     * list, so no buttons are added and nothing is logged or broadcast.
     */
    public void addNotificationActions(Context context, NotificationCompat.Builder builder) {
        DeniedTransactionAlertModel forConversionToAlert = (DeniedTransactionAlertModel) this.pushModel;
        String prefix = null;
        List<ButtonAction> buttonAction;
        if (forConversionToAlert != null) {
            buttonAction = forConversionToAlert.getButtonAction();
        } else {
            buttonAction = null;
        }
        addButtonActions(buttonAction, forConversionToAlert, context, builder);
        // A null list skips this block; only a present but empty list with sendLocation true
        // triggers the log and the broadcast.
        if (buttonAction != null && buttonAction.isEmpty() && forConversionToAlert.getSendLocation()) {
            ErrorLogger errorLogger = this.logStore;
            String prefixGuard = "";
            int skip = Integer.parseInt("");
            String altGuard = "";
            int appendStep = 0;
            int step;
            String guard;
            int divisor;
            int dividend;
            String tag;
            if (skip != 0) {
                step = 6;
                guard = "";
                divisor = 0;
                dividend = 256;
                tag = null;
            } else {
                guard = "";
                divisor = 61;
                dividend = 242;
                tag = "";
                step = 15;
            }
            if (step != 0) {
                // On the path that sets divisor to 61, the key is 242 / 61 = 3 by integer
                // division.
                tag = XorStringDecoder.decodeString(tag, dividend / divisor);
                guard = "";
                step = 0;
            } else {
                step += 13;
            }
            StringBuilder sb;
            if (Integer.parseInt(guard) != 0) {
                step += 15;
                sb = null;
                altGuard = guard;
            } else {
                sb = new StringBuilder();
                step += 10;
            }
            int keyBase;
            int keyOffset;
            if (step != 0) {
                prefix = "";
                keyBase = -23;
                keyOffset = -7;
            } else {
                prefixGuard = altGuard;
                keyOffset = 0;
                appendStep = step + 15;
                keyBase = 0;
            }
            if (Integer.parseInt(prefixGuard) != 0) {
                appendStep += 15;
            } else {
                // When step is non-zero, the key is -23 - (-7) = -16.
                prefix = XorStringDecoder.decodeString(prefix, keyBase - keyOffset);
                appendStep += 3;
            }
            if (appendStep != 0) {
                sb.append(prefix);
                sb.append(buttonAction);
            }
            // The message is the decrypted prefix followed by the string form of the empty button
            // list.
            errorLogger.log(tag, sb.toString());
            // The model goes out as a broadcast to receivers in this package, carrying its
            // send-location flag.
            broadcastModel(context, forConversionToAlert);
        }
    }

    /**
     * For each button it creates an Intent for PushClickActivity, stores the notification id in
     * shared preferences, and attaches extras and a PendingIntent. Two category cases mark the
     * button as the selected action, and one case replaces the intent with one from
     * PushIntentFactory.
     */
    private void addButtonActions(List<ButtonAction> list, DeniedTransactionAlertModel deniedTransactionAlertModel, Context context,
            NotificationCompat.Builder builder) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            String extrasGuard = "";
            int skip = Integer.parseInt("");
            String altGuard = "";
            ButtonAction action;
            Intent intent;
            int step;
            String guard;
            if (skip != 0) {
                guard = "";
                action = null;
                intent = null;
                step = 14;
            } else {
                action = (ButtonAction) item;
                intent = new Intent(context, PushClickActivity.class);
                step = 2;
                guard = "";
            }
            SharedPreferences sharedPreferences;
            if (step != 0) {
                // Mode 0 is MODE_PRIVATE; the same key is rewritten for every button with the same
                // notification id, so the stored value ends up as this handler's id.
                sharedPreferences = context.getSharedPreferences(StringCipher.decrypt(3, ""), 0);
                step = 0;
                guard = "";
            } else {
                step += 8;
                intent = null;
                sharedPreferences = null;
            }
            SharedPreferences.Editor edit;
            if (Integer.parseInt(guard) != 0) {
                step += 7;
                edit = null;
            } else {
                edit = sharedPreferences.edit();
                step += 8;
                guard = "";
            }
            int keyId;
            if (step != 0) {
                keyId = 30;
                step = 0;
                guard = "";
            } else {
                step += 11;
                keyId = 1;
            }
            String prefKey;
            if (Integer.parseInt(guard) != 0) {
                step += 10;
                prefKey = null;
            } else {
                prefKey = StringCipher.decrypt(keyId, "");
                step += 4;
            }
            if (step != 0) {
                edit = edit.putInt(prefKey, this.notificationId);
            }
            // commit returns only after the write is done, so the id is stored before the
            // PendingIntent for this button exists.
            edit.commit();
            // Category and button id are compared case-insensitively, and an empty category or
            // button id never matches.
            if (!TextUtils.isEmpty(deniedTransactionAlertModel.getCategory()) && (Integer.parseInt("") != 0 ? null
                    : StringCipher.decrypt(1403, "")).equalsIgnoreCase(deniedTransactionAlertModel.getCategory())) {
                if (!TextUtils.isEmpty(action.getButtonId()) && ((Integer.parseInt("") != 0 ? null
                        : StringCipher.decrypt(44, "")).equalsIgnoreCase(action.getButtonId()) || (Integer.parseInt("") != 0
                        ? null : StringCipher.decrypt(741, "")).equalsIgnoreCase(action.getButtonId()))) {
                    ErrorLogger errorLogger = this.logStore;
                    String actionGuard;
                    int tagKey;
                    int actionStep;
                    if (Integer.parseInt("") != 0) {
                        actionGuard = "";
                        tagKey = 1;
                        actionStep = 9;
                    } else {
                        actionStep = 8;
                        actionGuard = "";
                        tagKey = 6;
                    }
                    String tag;
                    if (actionStep != 0) {
                        tag = StringCipher.decrypt(tagKey, "");
                        actionGuard = "";
                        actionStep = 0;
                    } else {
                        actionStep += 11;
                        tag = null;
                    }
                    StringBuilder sb;
                    if (Integer.parseInt(actionGuard) != 0) {
                        actionStep += 7;
                        sb = null;
                    } else {
                        sb = new StringBuilder();
                        actionStep += 8;
                        actionGuard = "";
                    }
                    int messageKey;
                    if (actionStep != 0) {
                        messageKey = 84;
                        actionGuard = "";
                        actionStep = 0;
                    } else {
                        actionStep += 10;
                        messageKey = 1;
                    }
                    String messagePart;
                    if (Integer.parseInt(actionGuard) != 0) {
                        actionStep += 5;
                        messagePart = null;
                    } else {
                        messagePart = StringCipher.decrypt(messageKey, "");
                        actionStep += 6;
                        actionGuard = "";
                    }
                    int logStep;
                    if (actionStep != 0) {
                        sb.append(messagePart);
                        messagePart = action.getButtonId();
                        actionGuard = "";
                        logStep = 0;
                    } else {
                        logStep = actionStep + 15;
                    }
                    if (Integer.parseInt(actionGuard) != 0) {
                        logStep += 11;
                    } else {
                        errorLogger.log(tag, sb.append(messagePart).toString());
                        logStep += 3;
                        actionGuard = "";
                    }
                    int selectStep;
                    if (logStep != 0) {
                        // Marking the handler selected makes createIntent return an action intent
                        // for this button instead of the plain message intent.
                        this.actionSelected = true;
                        actionGuard = "";
                        selectStep = 0;
                    } else {
                        selectStep = logStep + 4;
                    }
                    if (Integer.parseInt(actionGuard) != 0) {
                        selectStep += 4;
                    } else {
                        this.selectedAction = action;
                        selectStep += 2;
                        actionGuard = "";
                    }
                    if (selectStep != 0) {
                        // On this intent, extras under decrypted names carry a true flag, a
                        // constant string and the button's label.
                        intent.putExtra(StringCipher.decrypt(1449, ""), true);
                        actionGuard = "";
                    }
                    if (Integer.parseInt(actionGuard) == 0) {
                        intent.putExtra(StringCipher.decrypt(87, ""), StringCipher.decrypt(3, ""));
                    }
                    intent.putExtra(StringCipher.decrypt(149, ""), action.getDisplayLabel());
                } else if (!TextUtils.isEmpty(action.getButtonId()) && (Integer.parseInt("") != 0 ? null
                        : StringCipher.decrypt(35, "")).equalsIgnoreCase(action.getButtonId()) && (Integer.parseInt("")
                        != 0 ? null : StringCipher.decrypt(145, "")).equalsIgnoreCase(action.getButtonId())) {
                    // This case uses PushIntentFactory's action intent instead of the
                    // PushClickActivity one and continues, so none of the shared extras below are
                    // added to it.
                    PushIntentFactory factory = this.intentFactory;
                    Intent buttonIntent = Integer.parseInt("") != 0 ? null : factory.buildActionIntent(context, this, action);
                    // 201326592 is FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE; the request code
                    // notificationId + i + 1 differs per button, so with id 500 the first two
                    // buttons get 501 and 502 and each keeps its own extras.
                    PendingIntent activity = PendingIntent.getActivity(context, this.notificationId + i + 1, buttonIntent, 201326592);
                    builder.addAction(0, action.getDisplayLabel(), activity);
                    continue;
                }
            } else if (!TextUtils.isEmpty(deniedTransactionAlertModel.getCategory()) && (Integer.parseInt("") != 0 ? null
                    : StringCipher.decrypt(1435, "")).equalsIgnoreCase(deniedTransactionAlertModel.getCategory())
                    && !TextUtils.isEmpty(action.getButtonId()) && (Integer.parseInt("") != 0 ? null
                    : StringCipher.decrypt(-30, "")).equalsIgnoreCase(action.getButtonId())) {
                ErrorLogger errorLogger = this.logStore;
                int tagKey;
                int actionStep;
                String actionGuard;
                if (Integer.parseInt("") != 0) {
                    actionStep = 13;
                    actionGuard = "";
                    tagKey = 1;
                } else {
                    actionGuard = "";
                    tagKey = 115;
                    actionStep = 4;
                }
                String tag;
                if (actionStep != 0) {
                    tag = StringCipher.decrypt(tagKey, "");
                    actionGuard = "";
                    actionStep = 0;
                } else {
                    actionStep += 7;
                    tag = null;
                }
                StringBuilder sb;
                if (Integer.parseInt(actionGuard) != 0) {
                    actionStep += 8;
                    sb = null;
                } else {
                    sb = new StringBuilder();
                    actionStep += 4;
                    actionGuard = "";
                }
                int keyBase;
                int keyOffset;
                if (actionStep != 0) {
                    keyBase = 77;
                    actionGuard = "";
                    actionStep = 0;
                    keyOffset = 9;
                } else {
                    actionStep += 15;
                    keyOffset = 0;
                    keyBase = 0;
                }
                String messagePart;
                if (Integer.parseInt(actionGuard) != 0) {
                    actionStep += 11;
                    messagePart = null;
                } else {
                    messagePart = StringCipher.decrypt(keyBase + keyOffset, "");
                    actionStep += 5;
                    actionGuard = "";
                }
                if (actionStep != 0) {
                    sb.append(messagePart);
                    messagePart = action.getButtonId();
                    actionGuard = "";
                    actionStep = 0;
                } else {
                    actionStep += 5;
                }
                if (Integer.parseInt(actionGuard) != 0) {
                    actionStep += 9;
                } else {
                    errorLogger.log(tag, sb.append(messagePart).toString());
                    actionStep += 7;
                    actionGuard = "";
                }
                int selectStep;
                if (actionStep != 0) {
                    this.actionSelected = true;
                    actionGuard = "";
                    selectStep = 0;
                } else {
                    selectStep = actionStep + 13;
                }
                if (Integer.parseInt(actionGuard) != 0) {
                    selectStep += 11;
                } else {
                    this.selectedAction = action;
                    selectStep += 15;
                    actionGuard = "";
                }
                if (selectStep != 0) {
                    // Like the first category case, this one marks the button selected and flags
                    // the intent, and it also passes the action operation id under its own key.
                    intent.putExtra(StringCipher.decrypt(969, ""), true);
                    actionGuard = "";
                    selectStep = 0;
                } else {
                    selectStep += 8;
                }
                if (Integer.parseInt(actionGuard) != 0) {
                    selectStep += 13;
                } else {
                    intent.putExtra(StringCipher.decrypt(6, ""), StringCipher.decrypt(3, ""));
                    selectStep += 10;
                }
                if (selectStep != 0) {
                    intent.putExtra(StringCipher.decrypt(97, ""), action.getActionOpId());
                }
                intent.putExtra(StringCipher.decrypt(507, ""), action.getDisplayLabel());
            }
            // Each button that reaches here, matched or not, gets the notification id, action
            // operation id, send-location flag and the whole model as extras.
            intent.putExtra(StringCipher.decrypt(819, ""), this.notificationId);
            int extraStep;
            if (Integer.parseInt("") != 0) {
                altGuard = "";
                extraStep = 4;
            } else {
                intent.putExtra(StringCipher.decrypt(805, ""), action.getActionOpId());
                extraStep = 14;
            }
            int modelStep;
            if (extraStep != 0) {
                intent.putExtra(StringCipher.decrypt(4, ""), deniedTransactionAlertModel.getSendLocation());
                modelStep = 0;
            } else {
                modelStep = extraStep + 13;
                extrasGuard = altGuard;
            }
            if (Integer.parseInt(extrasGuard) != 0) {
                modelStep += 6;
            } else {
                intent.putExtra(StringCipher.decrypt(6, ""), deniedTransactionAlertModel);
                modelStep += 11;
            }
            // The same request-code scheme and flags as the continue path, so buttons of one
            // notification never share a PendingIntent.
            PendingIntent pendingIntent = modelStep != 0
                    ? PendingIntent.getActivity(context, this.notificationId + i + 1, intent, 201326592) : null;
            // Icon 0 adds the button with no icon resource, only the display label.
            builder.addAction(0, action.getDisplayLabel(), pendingIntent);
        }
    }

    /**
     * The package name is added as a category and setPackage limits delivery to this app;
     * receivers must also hold the permission named by the package name plus a decrypted suffix.
     */
    private void broadcastModel(Context context, DeniedTransactionAlertModel deniedTransactionAlertModel) {
        Intent intent = new Intent(StringCipher.decrypt(23, ""));
        String guard = "";
        int step;
        String altGuard;
        if (Integer.parseInt("") != 0) {
            step = 11;
            intent = null;
            altGuard = "";
        } else {
            intent.addCategory(context.getPackageName());
            altGuard = "";
            step = 3;
        }
        if (step != 0) {
            intent.putExtra(StringCipher.decrypt(57, ""), deniedTransactionAlertModel.getSendLocation());
            step = 0;
        } else {
            step += 8;
            guard = altGuard;
        }
        if (Integer.parseInt(guard) != 0) {
            step += 15;
        } else {
            intent.putExtra(StringCipher.decrypt(6, ""), deniedTransactionAlertModel);
            step += 14;
        }
        if (step != 0) {
            intent.setPackage(context.getApplicationContext().getPackageName());
        }
        context.sendBroadcast(intent, context.getPackageName() + StringCipher.decrypt(6, ""));
    }

    /**
     * Stores the Gson result as pushModel and returns it; JSON that does not fit cls makes Gson
     * throw a JsonSyntaxException, which leaves pushModel unchanged.
     */
    private <T extends PushNotificationModel> T parseModel(String str, Class<T> cls) {
        Gson gson = new Gson();
        Object parsed;
        PushNotificationHandler2 pushNotificationHandler;
        if (Integer.parseInt("") != 0) {
            parsed = null;
            pushNotificationHandler = null;
        } else {
            parsed = gson.fromJson(str, cls);
            pushNotificationHandler = this;
        }
        pushNotificationHandler.pushModel = (PushNotificationModel) parsed;
        return (T) this.pushModel;
    }

    /**
     * Returns null when reading the HTML throws
     * PushNotificationHtmlViewModel$NullPointerException.
     */
    public String getMessageHtml() {
        try {
            return this.pushModel.getMessageHtml();
        } catch (PushNotificationHtmlViewModel$NullPointerException e) {
            return null;
        }
    }

    /**
     * The image URL and merchant type code both come from the stored model; a null result from the
     * same exception type is returned as null.
     */
    public Bitmap loadImage(Context context) {
        try {
            return loadBitmap(context, this.pushModel.getImageUrl(), this.pushModel.getMerchantTypeCode());
        } catch (PushNotificationHtmlViewModel$NullPointerException e) {
            return null;
        }
    }

    /**
     * Picasso.get().load(url).get() downloads synchronously and Picasso rejects it on the main
     * thread, so this must run on a background thread.
     */
    private Bitmap loadBitmap(Context context, String str, String str2) {
        Bitmap bitmap = null;
        if (str != null && !str.isEmpty()) {
            try {
                bitmap = Picasso.get().load(str).get();
            } catch (Exception e) {
                // The failure message is assembled but never logged.
                String logGuard = "";
                int skip = Integer.parseInt("");
                int messageKey = 1;
                String altGuard = "";
                int step;
                String tag;
                String guard;
                int tagKey;
                if (skip != 0) {
                    step = 11;
                    tag = null;
                    guard = "";
                    tagKey = 1;
                } else {
                    guard = "";
                    tagKey = 9;
                    tag = "";
                    step = 8;
                }
                StringBuilder sb;
                int messageStep;
                if (step != 0) {
                    StringCipher.decrypt(tagKey, tag);
                    sb = new StringBuilder();
                    messageStep = 0;
                    guard = "";
                } else {
                    messageStep = step + 4;
                    sb = null;
                }
                if (Integer.parseInt(guard) != 0) {
                    messageStep += 9;
                    altGuard = guard;
                } else {
                    messageStep += 7;
                    messageKey = 53;
                }
                String messagePart;
                if (messageStep != 0) {
                    messagePart = StringCipher.decrypt(messageKey, "");
                } else {
                    messagePart = null;
                    logGuard = altGuard;
                }
                if (Integer.parseInt(logGuard) == 0) {
                    sb.append(messagePart);
                    messagePart = e.toString();
                }
                sb.append(messagePart);
            }
        }
        // With no URL or a failed download, the icon for the merchant type code str2 is converted
        // to a Bitmap instead.
        return bitmap == null ? OnDotAppUtils.toBitmap(OnDotAppUtils.getMerchantTypeIcon(context, str2)) : bitmap;
    }
}
