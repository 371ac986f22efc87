/*
 * Assembles parameter maps, a location-validation request, three renderings of a birth date and
 * two delimited strings for DCS API calls. Most map builders start from a new HashMap, add the DCS
 * token through putDcsToken, and then add entries whose keys come from StringDecryptor.decrypt or
 * StringDecoder.decode. The values come from AppIdentity, the shared MCSUserModel, DcsManager,
 * DcsPreference and DeviceIdProvider. The class has no fields, so its methods can be called in any
 * order. Each builder only sees the token, request id or location that DcsManager holds at the
 * moment of the call.
 */
package com.beltera.mcs;

import android.content.Context;
import android.location.Location;
import android.os.Build;

import com.beltera.mcs.dcs.cardissuance.data.model.ValidateLocationRequest;
import com.beltera.mcs.dcs.cardissuance.data.storage.DcsPreference;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.utils.BuildRequestUtil$NullPointerException;
import com.beltera.mcs.dcs.cardissuance.views.model.DateOfBirth;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

// Builds request parameter maps and payload strings for DCS API calls.
public class ApiRequestBuilder {

    /**
     * Returns the token entry plus one constant pair whose key and value are both produced by
     * StringDecryptor.decrypt. No caller-supplied data goes into this map.
     */
    public static Map buildDefaultParams(Context context) {
        HashMap params = new HashMap();
        if (Integer.parseInt("") != 0) {
            params = null;
        } else {
            putDcsToken(context, params);
        }
        params.put(StringDecryptor.decrypt(26, ""), StringDecryptor.decrypt(1221, ""));
        return params;
    }

    /**
     * Builds app identity, DCS token, subscriber credentials and, when DcsManager holds one, the
     * current request id. It is the widest of the token-based identity maps.
     */
    public static Map buildFullParams(Context context) {
        HashMap params = new HashMap();
        String guard = "";
        int step;
        String state;
        if (Integer.parseInt("") != 0) {
            step = 9;
            params = null;
            state = "";
        } else {
            params.put(StringDecryptor.decrypt(85, ""), AppIdentity.getIdentity(context));
            state = "";
            step = 4;
        }
        // Both arms of the branch above leave step nonzero (9 or 4), so the token put runs
        // whichever arm was taken. The else arm here is reached only when step is zero.
        if (step != 0) {
            putDcsToken(context, params);
        } else {
            guard = state;
        }
        if (Integer.parseInt(guard) == 0) {
            params.put(StringDecryptor.decrypt(4, ""),
                    MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
        }
        // getRequestId is read twice. The entry is skipped when it returns null, so the map never
        // holds a null request id. The stored value is its toString text, so the id is flattened
        // to a String like the other entries.
        if (DcsManager.getInstance().getRequestId() != null) {
            params.put(StringDecryptor.decrypt(2013, ""), DcsManager.getInstance().getRequestId().toString());
        }
        return params;
    }

    /**
     * Adds app identity, then subscriber credentials, then the DCS token. buildTokenParams has the
     * same shape, but its keys are decrypted from different seed numbers (171 and 5 against 22 and
     * 13).
     */
    public static Map buildDeviceParams(Context context) {
        HashMap params = new HashMap();
        int step;
        if (Integer.parseInt("") != 0) {
            step = 15;
            params = null;
        } else {
            params.put(StringDecryptor.decrypt(22, ""), AppIdentity.getIdentity(context));
            step = 9;
        }
        // step is 15 or 9 after the branch above and never zero, so the credentials put is not
        // skipped on either path.
        if (step != 0) {
            params.put(StringDecryptor.decrypt(13, ""),
                    MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
        }
        // The token is added last. If the DcsManager lookup throws
        // BuildRequestUtil$NullPointerException, putDcsToken absorbs it and the map keeps only the
        // two identity entries.
        putDcsToken(context, params);
        return params;
    }

    /**
     * Returns a map holding just the token entry. If BuildRequestUtil$NullPointerException reaches
     * this catch, the caller gets null instead of a map, so callers must handle a null result.
     */
    public static Map buildBaseParams(Context context) {
        try {
            HashMap params = new HashMap();
            putDcsToken(context, params);
            return params;
        } catch (BuildRequestUtil$NullPointerException e) {
            return null;
        }
    }

    /**
     * Returns the token plus subscriber credentials under a key from StringDecoder.decode. It
     * differs from buildDeviceParams by leaving out the app identity.
     */
    public static Map buildUserParams(Context context) {
        HashMap params = new HashMap();
        if (Integer.parseInt("") != 0) {
            params = null;
        } else {
            putDcsToken(context, params);
        }
        params.put(StringDecoder.decode("", 1403),
                MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
        return params;
    }

    public static Map buildTokenParams(Context context) {
        HashMap params = new HashMap();
        int step;
        if (Integer.parseInt("") != 0) {
            step = 12;
            params = null;
        } else {
            params.put(StringDecryptor.decrypt(171, ""), AppIdentity.getIdentity(context));
            step = 2;
        }
        // step ends as 12 or 2, so the credentials entry goes in before the trailing token put.
        if (step != 0) {
            params.put(StringDecryptor.decrypt(5, ""),
                    MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
        }
        putDcsToken(context, params);
        return params;
    }

    /**
     * Returns the token plus the caller's value under a decoded key. The value is stored as given,
     * and HashMap accepts a null value. Null is returned only when
     * BuildRequestUtil$NullPointerException escapes the body.
     */
    public static Map buildParamsWithValue(Context context, String value) {
        try {
            HashMap params = new HashMap();
            if (Integer.parseInt("") != 0) {
                params = null;
            } else {
                putDcsToken(context, params);
            }
            params.put(StringDecoder.decode("", 1769), value);
            return params;
        } catch (BuildRequestUtil$NullPointerException e) {
            return null;
        }
    }

    /**
     * Copies the zip code, the free-text address and the fix's coordinates into a Region, which is
     * then set on a new ValidateLocationRequest. mLocation is dereferenced for both coordinates,
     * so it must be non-null. Coordinates become text through String.valueOf(double), so 37.5
     * gives "37.5", while a magnitude below 0.001 such as 0.0001 gives "1.0E-4".
     */
    public static ValidateLocationRequest buildLocationRequest(Location mLocation, String zipcode, String userInputAddress) {
        ValidateLocationRequest.Region region = new ValidateLocationRequest.Region();
        String guard = "";
        int check = Integer.parseInt("");
        ValidateLocationRequest postData = null;
        if (check != 0) {
            region = null;
        } else {
            region.setZipcode(zipcode);
        }
        region.setAddress(userInputAddress);
        int step;
        String pending;
        if (Integer.parseInt("") != 0) {
            step = 14;
            pending = "";
        } else {
            region.setLatitude(String.valueOf(mLocation.getLatitude()));
            step = 13;
            pending = "";
        }
        // step is 14 or 13 after the previous branch, so the longitude setter runs on either path.
        if (step != 0) {
            region.setLongitude(String.valueOf(mLocation.getLongitude()));
        } else {
            guard = pending;
        }
        // postData starts as null and is only created in this arm. The region is attached to it
        // right after.
        if (Integer.parseInt(guard) == 0) {
            postData = new ValidateLocationRequest();
        }
        postData.setRegion(region);
        return postData;
    }

    /**
     * Same shape as buildParamsWithValue. Only the seed used to decode the key differs (-61
     * against 1769), so the caller's string lands under a different name.
     */
    public static Map buildParamsWithString(Context context, String str) {
        try {
            HashMap params = new HashMap();
            if (Integer.parseInt("") != 0) {
                params = null;
            } else {
                putDcsToken(context, params);
            }
            params.put(StringDecoder.decode("", -61), str);
            return params;
        } catch (BuildRequestUtil$NullPointerException e) {
            return null;
        }
    }

    /**
     * The boolean is stored as "true" or "false" through String.valueOf, which keeps every value
     * in the map a String.
     */
    public static Map buildFlagParams(Context context, boolean flag) {
        HashMap params = new HashMap();
        if (Integer.parseInt("") != 0) {
            params = null;
        } else {
            putDcsToken(context, params);
        }
        params.put(StringDecoder.decode("", 1271), String.valueOf(flag));
        return params;
    }

    /**
     * count is stored as its decimal text, for example 3 gives "3" and -1 gives "-1".
     */
    public static Map buildCountParams(Context context, int count) {
        HashMap params = new HashMap();
        if (Integer.parseInt("") != 0) {
            params = null;
        } else {
            putDcsToken(context, params);
        }
        params.put(StringDecoder.decode("", 2989), String.valueOf(count));
        return params;
    }

    /**
     * Puts the DCS token from DcsManager under a decoded key, changing the caller's map in place.
     * A BuildRequestUtil$NullPointerException from the lookup is caught here, which leaves the map
     * without a token entry instead of failing the whole build. Other exception types propagate to
     * the caller.
     */
    private static void putDcsToken(Context context, HashMap params) {
        try {
            params.put(StringDecoder.decode("", 117), DcsManager.getInstance().getDcsToken(context));
        } catch (BuildRequestUtil$NullPointerException e) {
        }
    }

    /**
     * Parses dob with one pattern and formats the resulting instant with three further patterns,
     * each set to its own time zone. The three strings become the fields of DateOfBirth. Throws
     * ParseException when dob does not start with text matching the first pattern.
     */
    public static DateOfBirth parseDateOfBirth(String dob) throws ParseException {
        DateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode("", 54));
        String guard = "";
        int check = Integer.parseInt("");
        String fallback = "";
        String missing = null;
        Date dobDate;
        int step;
        String state;
        if (check != 0) {
            state = "";
            step = 5;
            dobDate = null;
        } else {
            // DateFormat.parse(String) only needs a leading match, so text left over after a valid
            // date is ignored instead of rejected.
            dobDate = dateFormat.parse(dob);
            step = 14;
            state = "";
        }
        int lastStep = 0;
        Calendar calendar;
        if (step != 0) {
            // Calendar.getInstance starts in the default zone. Changing a calendar's zone does not
            // move the instant that getTime returns, so _tz1Date is the same moment that parse
            // produced. Only the zones set on the three output formats affect the text.
            calendar = Calendar.getInstance();
            state = "";
            step = 0;
        } else {
            step += 12;
            dobDate = null;
            calendar = null;
        }
        if (Integer.parseInt(state) != 0) {
            step += 14;
        } else {
            calendar.setTime(dobDate);
            step += 9;
            state = "";
        }
        if (step != 0) {
            calendar.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("", 5)));
            state = "";
            step = 0;
        } else {
            step += 7;
        }
        Date _tz1Date;
        if (Integer.parseInt(state) != 0) {
            step += 12;
            _tz1Date = null;
        } else {
            _tz1Date = calendar.getTime();
            step += 12;
            state = "";
        }
        DateFormat inputDateFormat;
        if (step != 0) {
            // This first output pattern produces pasiDate, the first DateOfBirth argument.
            inputDateFormat = new SimpleDateFormat(StringDecoder.decode("", 3));
            state = "";
            step = 0;
        } else {
            step += 7;
            inputDateFormat = null;
        }
        if (Integer.parseInt(state) != 0) {
            step += 5;
            inputDateFormat = null;
        } else {
            // Each output format gets its zone before format is called. Formatting first would
            // render the date in the device's default zone.
            inputDateFormat.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("", 15)));
            step += 4;
            state = "";
        }
        String pasiDate;
        int formatStep;
        if (step != 0) {
            pasiDate = inputDateFormat.format(_tz1Date);
            state = "";
            formatStep = 0;
        } else {
            formatStep = step + 14;
            pasiDate = null;
        }
        DateFormat amsDateFormat;
        if (Integer.parseInt(state) != 0) {
            formatStep += 10;
            pasiDate = null;
            amsDateFormat = null;
        } else {
            // This second pattern and its zone produce amsDate, the second DateOfBirth argument.
            amsDateFormat = new SimpleDateFormat(StringDecoder.decode("", 6));
            formatStep += 4;
            state = "";
        }
        int amsStep;
        if (formatStep != 0) {
            amsDateFormat.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("", 139)));
            state = "";
            amsStep = 0;
        } else {
            amsStep = formatStep + 5;
            amsDateFormat = null;
        }
        String amsDate;
        if (Integer.parseInt(state) != 0) {
            amsStep += 14;
            amsDate = null;
            fallback = state;
        } else {
            amsDate = amsDateFormat.format(_tz1Date);
            amsStep += 11;
        }
        DateFormat thirdDateFormat;
        if (amsStep != 0) {
            // This third pattern feeds thirdDate, and it is also zoned before use.
            thirdDateFormat = new SimpleDateFormat(StringDecoder.decode("", 92));
        } else {
            lastStep = amsStep + 13;
            guard = fallback;
            thirdDateFormat = null;
            amsDate = null;
        }
        if (Integer.parseInt(guard) != 0) {
            lastStep += 7;
            thirdDateFormat = null;
        } else {
            thirdDateFormat.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("", -12)));
            lastStep += 9;
        }
        // Every path that reaches this line has raised lastStep by 7 or 9 from its starting 0. So
        // the format call is the branch taken, and missing (null) is only the other arm.
        String thirdDate = lastStep != 0 ? thirdDateFormat.format(_tz1Date) : missing;
        // The arguments go in the same order the formats were built: pasi, ams, then third.
        return new DateOfBirth(pasiDate, amsDate, thirdDate);
    }

    /**
     * Builds prefix + token + separator + identity. The prefix and separator come from
     * StringDecoder.decode with computed seeds. StringBuilder appends a null token or identity as
     * the text "null".
     */
    public static String buildSignatureString(Context context) {
        String token = DcsManager.getInstance().getDcsToken(context);
        String guard = "";
        int check = Integer.parseInt("");
        String separator = null;
        String identity;
        if (check != 0) {
            identity = token;
            token = null;
        } else {
            // The identity comes from AppIdentity, whereas buildSignedPayloadString reads the
            // stored app identity from DcsPreference.
            identity = AppIdentity.getIdentity(context);
        }
        StringBuilder builder = new StringBuilder();
        int builderCheck = Integer.parseInt("");
        String pending = "";
        int divisor = 0;
        int step;
        String state;
        String prefix;
        int seed;
        int offset;
        if (builderCheck != 0) {
            step = 13;
            state = "";
            prefix = null;
            seed = 0;
            offset = 0;
        } else {
            state = "";
            prefix = "";
            step = 12;
            offset = -77;
            seed = 115;
        }
        if (step != 0) {
            // The prefix seed is computed as 115 + (-77) = 38.
            prefix = StringDecoder.decode(prefix, seed + offset);
            state = "";
            step = 0;
        } else {
            step += 11;
        }
        if (Integer.parseInt(state) != 0) {
            step += 5;
        } else {
            builder.append(prefix);
            builder.append(token);
            step += 2;
            state = "";
        }
        if (step != 0) {
            builder.append("");
            state = "";
            step = 0;
        } else {
            step += 4;
        }
        int dividend;
        if (Integer.parseInt(state) != 0) {
            step += 10;
            dividend = 256;
            pending = state;
        } else {
            step += 2;
            separator = "";
            dividend = 225;
            divisor = 41;
        }
        if (step != 0) {
            // The separator seed uses integer division: 225 / 41 = 5, with 41 × 5 = 205 and a
            // remainder of 20.
            separator = StringDecoder.decode(separator, dividend / divisor);
        } else {
            guard = pending;
        }
        // The separator is appended here and then cleared to "", so the return line adds nothing
        // more. If this arm is skipped, the separator is appended on the return line instead, so
        // it appears exactly once on either path.
        if (Integer.parseInt(guard) == 0) {
            builder.append(separator);
            separator = "";
        }
        return builder.append(separator).append(identity).toString();
    }

    /**
     * Joins, in order: separator, stored user credentials, separator, device UUID, separator,
     * nonce, separator, stored app identity, separator, subscriber credentials. Each separator
     * comes from StringDecryptor.decrypt. The seeds on the main path are -37, 3, 1395, 423 and 5.
     */
    public static String buildSignedPayloadString(Context context) {
        // value is reused as a rotating slot. It first holds the nonce, then the stored app
        // identity, then the stored user credentials. Each earlier value is handed on to nonce and
        // then appIdentity.
        String value = DcsPreference.getNonce(context);
        String guard = "";
        int check = Integer.parseInt("");
        String lastSeparator = null;
        String pending = "";
        String nonce;
        int step;
        String state;
        if (check != 0) {
            state = "";
            step = 9;
            nonce = null;
        } else {
            String identity = DcsPreference.getAppIdentity(context);
            step = 10;
            state = "";
            nonce = value;
            value = identity;
        }
        int lastStep = 0;
        String appIdentity;
        if (step != 0) {
            String credentials = DcsPreference.getUserCredentials(context);
            state = "";
            step = 0;
            appIdentity = value;
            value = credentials;
        } else {
            step += 11;
            appIdentity = null;
        }
        DeviceIdProvider deviceIdProvider;
        if (Integer.parseInt(state) != 0) {
            step += 8;
            value = null;
            deviceIdProvider = null;
        } else {
            // A new DeviceIdProvider is built on each call. The UUID it returns is appended as its
            // toString text.
            deviceIdProvider = new DeviceIdProvider(context);
            step += 13;
            state = "";
        }
        String deviceId;
        if (step != 0) {
            deviceId = deviceIdProvider.getDeviceUuid().toString();
            state = "";
            step = 0;
        } else {
            step += 15;
            deviceId = null;
        }
        String subscriberCredentials;
        if (Integer.parseInt(state) != 0) {
            step += 4;
            subscriberCredentials = null;
        } else {
            subscriberCredentials = MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials();
            step += 8;
            state = "";
        }
        StringBuilder builder;
        int builderStep;
        if (step != 0) {
            builder = new StringBuilder();
            state = "";
            builderStep = 0;
        } else {
            builderStep = step + 10;
            builder = null;
            subscriberCredentials = null;
        }
        int builderCheck = Integer.parseInt(state);
        int lastSeed = 1;
        int firstSeed;
        if (builderCheck != 0) {
            builderStep += 14;
            firstSeed = 1;
        } else {
            builderStep += 5;
            firstSeed = -37;
            state = "";
        }
        String firstSeparator;
        if (builderStep != 0) {
            // firstSeed is -37 on the main path and 1 on the other arm, so the arm taken decides
            // which separator text leads the string.
            firstSeparator = StringDecryptor.decrypt(firstSeed, "");
            state = "";
            builderStep = 0;
        } else {
            builderStep += 11;
            firstSeparator = null;
        }
        if (Integer.parseInt(state) != 0) {
            builderStep += 11;
        } else {
            builder.append(firstSeparator);
            builder.append(value);
            builderStep += 5;
            state = "";
        }
        if (builderStep != 0) {
            builder.append("");
            state = "";
            builderStep = 0;
        } else {
            builderStep += 14;
        }
        int secondSeed;
        if (Integer.parseInt(state) != 0) {
            builderStep += 9;
            secondSeed = 1;
        } else {
            builderStep += 7;
            state = "";
            secondSeed = 3;
        }
        String secondSeparator;
        int separatorStep;
        if (builderStep != 0) {
            secondSeparator = StringDecryptor.decrypt(secondSeed, "");
            state = "";
            separatorStep = 0;
        } else {
            separatorStep = builderStep + 9;
            secondSeparator = null;
        }
        if (Integer.parseInt(state) != 0) {
            separatorStep += 9;
        } else {
            // Each separator is appended once and then reset to "". The later append of the same
            // variable then adds nothing, keeping exactly one separator before each field
            // whichever arm runs.
            builder.append(secondSeparator);
            separatorStep += 8;
            state = "";
            secondSeparator = "";
        }
        int tailStep;
        if (separatorStep != 0) {
            builder.append(secondSeparator);
            builder.append(deviceId);
            state = "";
            tailStep = 0;
        } else {
            tailStep = separatorStep + 9;
        }
        if (Integer.parseInt(state) != 0) {
            tailStep += 7;
        } else {
            builder.append("");
            tailStep += 7;
            state = "";
        }
        int thirdSeed;
        if (tailStep != 0) {
            // 1395 is the seed for the separator placed before the nonce. The other arm would use
            // 1.
            thirdSeed = 1395;
            state = "";
            tailStep = 0;
        } else {
            tailStep += 7;
            thirdSeed = 1;
        }
        String thirdSeparator;
        if (Integer.parseInt(state) != 0) {
            tailStep += 7;
            thirdSeparator = null;
        } else {
            thirdSeparator = StringDecryptor.decrypt(thirdSeed, "");
            tailStep += 10;
            state = "";
        }
        if (tailStep != 0) {
            builder.append(thirdSeparator);
            state = "";
            tailStep = 0;
            thirdSeparator = "";
        } else {
            tailStep += 5;
        }
        if (Integer.parseInt(state) != 0) {
            tailStep += 9;
        } else {
            builder.append(thirdSeparator);
            builder.append(nonce);
            tailStep += 12;
            state = "";
        }
        if (tailStep != 0) {
            builder.append("");
            state = "";
            tailStep = 0;
        } else {
            tailStep += 5;
        }
        int fourthSeed;
        if (Integer.parseInt(state) != 0) {
            tailStep += 10;
            fourthSeed = 1;
        } else {
            tailStep += 7;
            // 423 is the seed for the separator placed before the stored app identity.
            fourthSeed = 423;
            state = "";
        }
        String fourthSeparator;
        if (tailStep != 0) {
            fourthSeparator = StringDecryptor.decrypt(fourthSeed, "");
            state = "";
            tailStep = 0;
        } else {
            tailStep += 11;
            fourthSeparator = null;
        }
        if (Integer.parseInt(state) != 0) {
            tailStep += 15;
        } else {
            builder.append(fourthSeparator);
            tailStep += 9;
            state = "";
            fourthSeparator = "";
        }
        if (tailStep != 0) {
            builder.append(fourthSeparator);
            builder.append(appIdentity);
            state = "";
            tailStep = 0;
        } else {
            tailStep += 6;
        }
        if (Integer.parseInt(state) != 0) {
            tailStep += 14;
            pending = state;
        } else {
            builder.append("");
            tailStep += 4;
        }
        if (tailStep != 0) {
            // lastSeed becomes 5 here. If this arm were skipped it would keep its starting value 1
            // and select a different separator before the subscriber credentials.
            lastSeed = 5;
        } else {
            lastStep = tailStep + 6;
            guard = pending;
        }
        if (Integer.parseInt(guard) != 0) {
            lastStep += 10;
        } else {
            lastSeparator = StringDecryptor.decrypt(lastSeed, "");
            lastStep += 3;
        }
        if (lastStep != 0) {
            builder.append(lastSeparator);
            lastSeparator = "";
        }
        // subscriberCredentials is null only on the arm that also leaves builder null. On the main
        // path it holds the shared model's credentials, and a null value is appended as "null".
        return builder.append(lastSeparator).append(subscriberCredentials).toString();
    }

    /**
     * Carries the same five values as buildSignedPayloadString, as separate map entries instead of
     * one joined string, and with no DCS token. The flag parameter is accepted but not read in
     * this body.
     */
    public static Map buildPreferenceParams(Context context, boolean flag) {
        HashMap params = new HashMap();
        if (Integer.parseInt("") != 0) {
            params = null;
        } else {
            // The device UUID comes from a new DeviceIdProvider, as in the signed payload, so the
            // two builders report the same device text.
            params.put(StringDecoder.decode("", 44), new DeviceIdProvider(context).getDeviceUuid().toString());
        }
        params.put(StringDecoder.decode("", -25), DcsPreference.getUserCredentials(context));
        int step;
        if (Integer.parseInt("") != 0) {
            step = 14;
        } else {
            params.put(StringDecoder.decode("", 102), DcsPreference.getNonce(context));
            step = 3;
        }
        // step is 14 or 3 after the nonce branch, so the app identity put always follows.
        if (step != 0) {
            params.put(StringDecoder.decode("", -39), DcsPreference.getAppIdentity(context));
        }
        params.put(StringDecoder.decode("", 7), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
        return params;
    }

    /**
     * Describes the device and client. It holds the device UUID, a fixed decrypted pair, client
     * name and version, OS release, device name, device id, and the app version behind a decrypted
     * prefix. It also holds the last known location when DcsManager has one. No DCS token is
     * included.
     */
    public static Map buildHeaderParams(Context context) {
        HashMap params = new HashMap();
        String guard = "";
        int check = Integer.parseInt("");
        String pending = "";
        int step;
        String state;
        if (check != 0) {
            step = 10;
            params = null;
            state = "";
        } else {
            params.put(StringDecryptor.decrypt(27, ""), new DeviceIdProvider(context).getDeviceUuid().toString());
            state = "";
            step = 2;
        }
        int lastStep = 0;
        if (step != 0) {
            // Both the key and the value here come from StringDecryptor. The value uses seed 14,
            // which is also the seed for the client-version key below.
            params.put(StringDecryptor.decrypt(40, ""), StringDecryptor.decrypt(14, ""));
            state = "";
            step = 0;
        } else {
            step += 13;
        }
        if (Integer.parseInt(state) != 0) {
            step += 4;
        } else {
            params.put(StringDecryptor.decrypt(18, ""), OnDotApiUtils.getClientName());
            step += 7;
            state = "";
        }
        int midStep;
        if (step != 0) {
            params.put(StringDecryptor.decrypt(14, ""), OnDotApiUtils.getClientVersion());
            state = "";
            midStep = 0;
        } else {
            midStep = step + 14;
        }
        if (Integer.parseInt(state) != 0) {
            midStep += 8;
            pending = state;
        } else {
            // Build.VERSION.RELEASE is the user-visible OS version string.
            params.put(StringDecryptor.decrypt(585, ""), Build.VERSION.RELEASE);
            midStep += 4;
        }
        if (midStep != 0) {
            params.put(StringDecryptor.decrypt(893, ""), OnDotApiUtils.getDeviceName());
        } else {
            lastStep = midStep + 15;
            guard = pending;
        }
        if (Integer.parseInt(guard) != 0) {
            lastStep += 13;
        } else {
            params.put(StringDecryptor.decrypt(43, ""), OnDotApiUtils.getDeviceId(context));
            lastStep += 14;
        }
        if (lastStep != 0) {
            // The value is the string decrypted with seed 5 followed directly by the app version,
            // with nothing between them.
            params.put(StringDecryptor.decrypt(-5, ""), StringDecryptor.decrypt(5, "") + OnDotAppUtils.getAppVersion(context));
        }
        // The location is optional. When DcsManager has none, both coordinate keys are left out
        // instead of being sent empty. When present, each coordinate is its String.valueOf text,
        // as in buildLocationRequest.
        Location location = DcsManager.getInstance().getLocation();
        if (location != null) {
            params.put(StringDecryptor.decrypt(108, ""), String.valueOf(location.getLatitude()));
            params.put(StringDecryptor.decrypt(675, ""), String.valueOf(location.getLongitude()));
        }
        return params;
    }
}
