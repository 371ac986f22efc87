/*
 * Turns a user-info response map into a SessionHolder and copies several of its values into
 * SharedPreferences. parseUserInfo walks each non-null entry in a list held under one key of the
 * response. For each entry it copies an access token and a logged-in flag into the session, passes
 * the entry to applyProfile for primary-device data, and passes its nested settings map to
 * applySettings for field options. An editable flag from the settings is stored per subscriber,
 * and isFlagSet reads a per-subscriber flag from the same preference file. When several entries
 * are present, later ones can overwrite values set by earlier ones.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.internal.api.response.GetUserInfoSuccessHandler$ParseException;

import java.util.List;
import java.util.Map;

public class UserInfoParser {
    /**
     * Returns the current user's unique subscriber credentials, or an empty string when none are
     * set, so the preference keys built from it never end in "null".
     */
    private static String getSubscriberKey() {
        Context context = MCSApplicationInstance.getAppContext();
        if (MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() == null) {
            return "";
        }
        return MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials();
    }

    public static SessionHolder parseUserInfo(Map<String, Object> jsonObject) {
        SessionHolder session = new SessionHolder();
        List<Map<String, Object>> dataArray = (List) jsonObject.get(StringDecryptor.decrypt(18, ""));
        // A missing or empty list still returns a new, unfilled SessionHolder.
        if (dataArray != null && !dataArray.isEmpty()) {
            for (Map map : dataArray) {
                if (map != null) {
                    if (map.get(StringDecryptor.decrypt(3, "")) != null) {
                        // The token is set only when its value is non-null, so a later entry
                        // without a token keeps an earlier one.
                        session.setAccessToken((String) map.get(StringDecryptor.decrypt(3, "")));
                    }
                    if (map.get(StringDecryptor.decrypt(119, "")) != null) {
                        session.setLoggedIn(((Boolean) map.get(StringDecryptor.decrypt(663, ""))).booleanValue());
                        SharedPreferences.Editor edit = null;
                        String key = null;
                        Object value = null;
                        if (Integer.parseInt("") == 0) {
                            edit = MCSApplicationInstance.getAppContext().getSharedPreferences(StringDecryptor.decrypt(55, ""), 0).edit();
                            key = StringDecryptor.decrypt(76, "");
                            value = map.get(StringDecryptor.decrypt(40, ""));
                        }
                        // The logged-in value is also persisted as a boolean; apply() writes to
                        // disk asynchronously.
                        edit.putBoolean(key, (Boolean) value).apply();
                    }
                    // applyProfile runs for every non-null entry, while applySettings receives the
                    // nested map and does nothing when it is null.
                    applyProfile(session, map);
                    applySettings(session, (Map) map.get(StringDecryptor.decrypt(555, "")));
                }
            }
        }
        return session;
    }


    /**
     * Builds a new FieldOptions from the settings map and sets each option only when its key is
     * present with a non-null value, so absent options keep FieldOptions defaults. The profile is
     * attached to the session even when no option was set.
     */
    private static void applySettings(SessionHolder session, Map<String, Object> descriptionObj) {
        if (descriptionObj != null) {
            FieldOptions profile = new FieldOptions();

            if (descriptionObj.containsKey(StringDecryptor.decrypt(15, "")) && descriptionObj.get(StringDecryptor.decrypt(-76, "")) != null) {
                profile.setVisible(((Boolean) descriptionObj.get(StringDecryptor.decrypt(171, ""))).booleanValue());
            }
            if (descriptionObj.containsKey(StringDecryptor.decrypt(2583, "")) && descriptionObj.get(StringDecryptor.decrypt(-83, "")) != null) {
                profile.setRequired((Boolean) descriptionObj.get(StringDecryptor.decrypt(91, "")));
            }
            if (descriptionObj.containsKey(StringDecryptor.decrypt(-22, "")) && descriptionObj.get(StringDecryptor.decrypt(27, "")) != null) {
                profile.setHint((String) descriptionObj.get(StringDecryptor.decrypt(217, "")));
            }
            if (descriptionObj.containsKey(StringDecryptor.decrypt(33, "")) && descriptionObj.get(StringDecryptor.decrypt(82, "")) != null) {
                profile.setEnabled((Boolean) descriptionObj.get(StringDecryptor.decrypt(5, "")));
            }
            if (descriptionObj.containsKey(StringDecryptor.decrypt(6, "")) && descriptionObj.get(StringDecryptor.decrypt(10, "")) != null) {
                // The max length must be stored in the map as an Integer for this cast to succeed.
                profile.setMaxLength(((Integer) descriptionObj.get(StringDecryptor.decrypt(203, ""))).intValue());
            }
            if (descriptionObj.containsKey(StringDecryptor.decrypt(40, "")) && descriptionObj.get(StringDecryptor.decrypt(2009, "")) != null) {
                Object value = descriptionObj.get(StringDecryptor.decrypt(3, ""));
                boolean flag;
                if (Integer.parseInt("") != 0) {
                    flag = true;
                } else {
                    flag = (Boolean) value;
                }
                profile.setEditable(flag);
                // The editable flag is set on the profile and also persisted for the current
                // subscriber through storeFlag.
                storeFlag(flag);
            }
            session.setProfile(profile);
        }
    }


    /**
     * Builds its key from a fixed prefix string followed by the subscriber key, so each subscriber
     * has a separate value.
     */
    public static boolean isFlagSet() {
        SharedPreferences prefs = getPrefs();
        StringBuilder sb = new StringBuilder();
        if (Integer.parseInt("") == 0) {
            sb.append(XorStringDecoder.decodeString("", 108));
            sb.append(getSubscriberKey());
        }
        // Returns false when no value has been stored under the key.
        return prefs.getBoolean(sb.toString(), false);
    }


    public static void storeFlag(boolean flag) {
        try {
            // The key joins a prefix string with the subscriber key, so each subscriber keeps a
            // separate value in the shared file.
            getPrefs().edit().putBoolean(XorStringDecoder.decodeString("", 203) + getSubscriberKey(), flag).apply();
        } catch (GetUserInfoSuccessHandler$ParseException e) {
        }
    }


    /**
     * Reads a nested primary-device map from the entry and fills a PrimaryDeviceInfo with its id
     * and name. The id is also saved to SharedPreferences. When the nested map is null, the method
     * returns without touching the session.
     */
    private static void applyProfile(SessionHolder session, Map<String, Object> descriptionObj) {
        if (descriptionObj.get(StringDecryptor.decrypt(4, "")) != null) {
            PrimaryDeviceInfo primaryDeviceInfo = new PrimaryDeviceInfo();
            Map<String, Object> primaryDeviceObj;
            if (Integer.parseInt("") != 0) {
                primaryDeviceObj = null;
                primaryDeviceInfo = null;
            } else {
                primaryDeviceObj = (Map) descriptionObj.get(StringDecryptor.decrypt(1175, ""));
            }
            if (primaryDeviceObj == null) {
                return;
            }
            if (primaryDeviceObj.containsKey(StringDecryptor.decrypt(4, "")) && primaryDeviceObj.get(StringDecryptor.decrypt(4, "")) != null) {
                Object deviceIdValue = primaryDeviceObj.get(StringDecryptor.decrypt(297, ""));
                String deviceId;
                if (Integer.parseInt("") != 0) {
                    deviceId = null;
                } else {
                    deviceId = (String) deviceIdValue;
                    primaryDeviceInfo.setPrimaryDeviceId(deviceId);
                }
                Context context = MCSApplicationInstance.getAppContext();
                SharedPreferences.Editor editor = null;
                if (Integer.parseInt("") == 0) {
                    editor = context.getSharedPreferences(StringDecryptor.decrypt(1583 / 240, ""), 0).edit();
                }
                // The device id is persisted with apply() as well as being kept on the session.
                editor.putString(StringDecryptor.decrypt(129, ""), deviceId).apply();
            }
            if (primaryDeviceObj.containsKey(StringDecryptor.decrypt(-43, "")) && primaryDeviceObj.get(StringDecryptor.decrypt(5, "")) != null) {
                primaryDeviceInfo.setPrimaryDeviceName((String) primaryDeviceObj.get(StringDecryptor.decrypt(1505, "")));
            }
            // Settings are attached only when the nested device map exists.
            session.setSettings(primaryDeviceInfo);
        }
    }

    /**
     * Opens the preference file used by both storeFlag and isFlagSet, in mode 0 (MODE_PRIVATE).
     */
    private static SharedPreferences getPrefs() {
        try {
            return MCSApplicationInstance.getAppContext()
                    .getSharedPreferences(XorStringDecoder.decodeString("", Integer.parseInt("") != 0 ? 1 : 5), 0);
        } catch (GetUserInfoSuccessHandler$ParseException e) {
            return null;
        }
    }
}
