/*
 * Copies fields of a transaction JSON object into a new OndotPushTransaction, one optional field
 * at a time. Each field is guarded by a has() check and read with getString(), so fields the check
 * does not find keep the model's defaults. Only the status field gets extra handling, where its
 * text may be rewritten depending on a status code.
 */
package com.beltera.mcs;

import android.text.TextUtils;

import com.beltera.mcs.model.OndotPushTransaction;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionJsonParser {

    /**
     * Returns a non-null transaction even for an empty object. getString() throws JSONException
     * when the key it reads is missing, and that exception propagates to the caller rather than
     * being caught here; numeric JSON values come back in their string form.
     */
    public static OndotPushTransaction parseTransaction(JSONObject transJson) throws JSONException {
        OndotPushTransaction mTransaction;
        mTransaction = new OndotPushTransaction();

        if (transJson.has(StringDecoder.decode("", 19))) {
            // Amounts are kept as strings, exactly as the JSON gives them, with no numeric
            // parsing.
            mTransaction.settransAmount(transJson.getString(StringDecoder.decode("", 47)));
        }

        if (transJson.has(StringDecoder.decode("", 5))) {
            mTransaction.setCardNumberMask(transJson.getString(StringDecoder.decode("", 1121)));
        }

        if (transJson.has(StringDecoder.decode("", 4))) {
            mTransaction.setCardTypeLabel(transJson.getString(StringDecoder.decode("", 2695)));
        }
        if (transJson.has(StringDecoder.decode("", -76))) {
            mTransaction.setTranDescription(transJson.getString(StringDecoder.decode("", 105)));
        }

        if (transJson.has(StringDecoder.decode("", 109))) {
            mTransaction.setCity(transJson.getString(StringDecoder.decode("", 4)));
        }

        if (transJson.has(StringDecoder.decode("", 20))) {
            mTransaction.setTransMerchant(transJson.getString(StringDecoder.decode("", 150)));
        }

        if (transJson.has(StringDecoder.decode("", 63))) {
            mTransaction.setCountry(transJson.getString(StringDecoder.decode("", 105)));
        }

        if (transJson.has(StringDecoder.decode("", 38))) {
            mTransaction.setTerminalId(transJson.getString(StringDecoder.decode("", 96)));
        }

        if (transJson.has(StringDecoder.decode("", 4))) {
            mTransaction.setTraceId(transJson.getString(StringDecoder.decode("", 48)));
        }

        if (transJson.has(StringDecoder.decode("", 1107))) {
            mTransaction.settranCurrency(transJson.getString(StringDecoder.decode("", 5)));
        }

        if (transJson.has(StringDecoder.decode("", 4))) {
            mTransaction.setTransactionTypeDisplay(transJson.getString(StringDecoder.decode("", 190)));
        }

        if (transJson.has(StringDecoder.decode("", 108))) {
            // for one particular status code the status text is rewritten before it is stored
            if (!TextUtils.isEmpty(transJson.getString(StringDecoder.decode("", 1653)))) {
                String transStatuscode = transJson.getString(StringDecoder.decode("", 1953));
                if (transStatuscode.equalsIgnoreCase(StringDecoder.decode("", 5))) {
                    String transStatus = transJson.getString(StringDecoder.decode("", 104));
                    // String.replace swaps every literal occurrence of the first decode result for
                    // the second, not just the first one, and the result is what gets stored.
                    transStatus = transStatus.replace(StringDecoder.decode("", 3), StringDecoder.decode("", 5));
                    mTransaction.settransStatus(transStatus);
                } else {
                    // Any other status code leaves the status text as received.
                    mTransaction.settransStatus(transJson.getString(StringDecoder.decode("", 481)));
                }
            } else {
                mTransaction.settransStatus(transJson.getString(StringDecoder.decode("", 481)));
            }
        }


        if (transJson.has(StringDecoder.decode("", -40))) {
            mTransaction.settranType(transJson.getString(StringDecoder.decode("", 817)));
        }

        if (transJson.has(StringDecoder.decode("", 2703))) {
            mTransaction.settranSubType(transJson.getString(StringDecoder.decode("", 3)));
        }

        if (transJson.has(StringDecoder.decode("", 116))) {
            mTransaction.setState(transJson.getString(StringDecoder.decode("", 130)));
        }


        // Account fields follow the same pattern: each masked number and type is copied only when
        // present, with no check that a number accompanies its type.
        if (transJson.has(StringDecoder.decode("", -35))) {
            mTransaction.setAccountType(transJson.getString(StringDecoder.decode("", 5)));
        }
        if (transJson.has(StringDecoder.decode("", 93))) {
            mTransaction.setAccountNumberMask(transJson.getString(StringDecoder.decode("", 45)));
        }

        if (transJson.has(StringDecoder.decode("", 41))) {
            mTransaction.setSecAccountType(transJson.getString(StringDecoder.decode("", 119)));
        }

        if (transJson.has(StringDecoder.decode("", 3))) {
            mTransaction.setSecAccountNumberMask(transJson.getString(StringDecoder.decode("", 39)));
        }

        if (transJson.has(StringDecoder.decode("", 28))) {
            mTransaction.setTransactionReferenceId(transJson.getString(StringDecoder.decode("", 93)));
        }

        if (transJson.has(StringDecoder.decode("", 4))) {
            mTransaction.setOtoValidTimestamp(transJson.getString(StringDecoder.decode("", 75)));
        }

        // Fields never set above remain whatever OndotPushTransaction's constructor leaves them.
        return mTransaction;
    }
}
