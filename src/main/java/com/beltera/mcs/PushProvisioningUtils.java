package com.beltera.mcs;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.beltera.mcs.model.pushprovisioning.GoogleWallet;
import com.beltera.mcs.model.pushprovisioning.OPCResponse;
import com.beltera.mcs.model.pushprovisioning.PassThruCardDataFromApp;
import com.beltera.mcs.model.pushprovisioning.PassThruFromApp;
import com.beltera.mcs.model.pushprovisioning.WalletResponse;
import com.beltera.mcs.utils.ProcessingException;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Utility class for PushProvisioning related operations.
 *
 */
public class PushProvisioningUtils {

    /**
     * Decodes the wallet response and parses the OPC response carried inside it.
     * @param jsonResponse encoded json response from the server.
     * @return the parsed OPC response, or null if it could not be parsed.
     */
    static public OPCResponse parseWalletResponse(final String jsonResponse) {
        try {
            Gson gson = new Gson();
            OPCResponse opcResponse;
            //Decode the first param.
            String decodedString = decodeBase64(jsonResponse);
            //Parse json as new WalletResponse instance,
            WalletResponse walletResponse = gson.fromJson(decodedString, WalletResponse.class);
            //The wallet response carries a further encoded "ForWalletSdk" string.
            opcResponse = new Gson().fromJson(decodeBase64(walletResponse.getForWalletSdk()), OPCResponse.class);
            return opcResponse;
        } catch (Exception Ex) {
            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.logError(StringDecryptor.decrypt(86, ""), Ex.getMessage());
        }
        return null;
    }

    /**
     * @param deviceType device type placed into the GoogleWallet body.
     * @param deviceTokenId device token id placed into the GoogleWallet body.
     * @param cardDescription description of the card
     * @param forDeviceEncoded card reference Ids, of which the first one is used.
     * @param deviceId device id placed into the card data.
     * @return Base64 encoded push provisioning payload, or an empty string on failure.
     */
    static public String buildPushProvisioningPayload(final String deviceType,
                                                      final String deviceTokenId,
                                                      final String cardDescription,
                                                      final String forDeviceEncoded,
                                                      final String deviceId) {

        try {
            Gson gson = new Gson();
            GoogleWallet googleWallet = new GoogleWallet(deviceType, deviceTokenId);
            String googleWalletString = gson.toJson(googleWallet);
            googleWalletString = encodeBase64(googleWalletString);
            //Need to send back only one card reference id.
            String cardReference = getFirstSegment(forDeviceEncoded);
            PassThruCardDataFromApp passThruCardDataFromApp = new PassThruCardDataFromApp(
                    deviceId,
                    cardDescription,
                    cardReference);
            String passThruCardJsonString = gson.toJson(passThruCardDataFromApp);
            passThruCardJsonString = encodeBase64(passThruCardJsonString);

            PassThruFromApp passThruFromApp = new PassThruFromApp(
                    StringDecryptor.decrypt(79, ""),
                    googleWalletString,
                    passThruCardJsonString);

            return  encodeBase64(gson.toJson(passThruFromApp));
        } catch (Exception ex) {
            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.logError(StringDecryptor.decrypt(1025, ""), ex.getMessage());
            return "";
        }
    }

    /**
     * @param encodedString Base64 encoded string.
     * @return Decode the received string.
     */
    static private String decodeBase64(final String encodedString) {
        try {
            byte[] decodedBytes = Base64.decode(encodedString, Base64.DEFAULT);
            return new String(decodedBytes, StandardCharsets.UTF_8);
        } catch (ProcessingException PE) {
            return null;
        }
    }

    /**
     * @param stringToProcess normal string that needs to be encoded.
     * @return Base64 encoded string.
     */
    static private String encodeBase64(final String stringToProcess) {
        try {
            return Base64.encodeToString(stringToProcess.getBytes(StandardCharsets.UTF_8),
                    Base64.NO_WRAP);
        } catch (ProcessingException PE) {
            return null;
        }
    }

    /**
     * @param stringToProcess separated reference Id strings, this will return the first one.
     * @param splitRegex character/regex which is used to split the string.
     * @return the first string in the separated list.
     */
    static private String splitFirstSegment(final String stringToProcess,
                                            final String splitRegex) {
        try {
            if (TextUtils.isEmpty(stringToProcess)) {//If empty or null string has been sent, just return empty.
                return "";
            } else {
                if (TextUtils.isEmpty(splitRegex)) {//If split delimiter has not been provided, just send back the input string.
                    return stringToProcess;
                } else {
                    return stringToProcess.split(splitRegex)[0];
                }
            }
        } catch (ProcessingException PE) {
            return null;
        }
    }

    /**
     * @param stringToProcess separated list of reference Ids.
     * @return the first segment of the list.
     */
    static public String getFirstSegment(final String stringToProcess) {
        try {
            return splitFirstSegment(stringToProcess, StringDecryptor.decrypt(3, ""));
        } catch (ProcessingException PE) {
            return null;
        }
    }

    /**
     * @param cardNetwork original card network.
     * @return the normalized card network if the input matches a known network,
     *         otherwise null.
     */
    static public String normalizeCardNetwork(final String cardNetwork) {
        if(cardNetwork == null)
            return null;

        try {
            String upperCaseNetwork = cardNetwork.toUpperCase(Locale.ENGLISH);
            if (upperCaseNetwork.equals(XorStringDecoder.decodeString("", 161))) {
                return XorStringDecoder.decodeString("", -31);
            } else if (upperCaseNetwork.equals(XorStringDecoder.decodeString("", -26))) {
                return XorStringDecoder.decodeString("", 29);
            } else if (upperCaseNetwork.equals(XorStringDecoder.decodeString("", 1131))) {
                return XorStringDecoder.decodeString("", 6);
            } else if (upperCaseNetwork.equals(XorStringDecoder.decodeString("", 81))
                    || upperCaseNetwork.equals(XorStringDecoder.decodeString("", 6))) {
                return XorStringDecoder.decodeString("", 57);
            } else {
                return null;
            }
        } catch (ProcessingException PE) {
            return null;
        }
    }
}
