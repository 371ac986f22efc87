/*
 * Runs as a background sync that either looks up one stored enrichment value or builds a JSON
 * request describing one transaction, then hands the outcome to a listener. The mode string is
 * compared case-insensitively with a fixed local mode in both syncInBackground and onSyncFinished.
 * It therefore has to stay unchanged from the start of the run to its finish. The request branch
 * reads enrichment rows and geo-stamp rows for the transaction's reference id from two content
 * providers, puts empty strings in place of missing fields, and nests the results under
 * transaction, merchant and enrichment objects.
 */
package com.beltera.mcs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.beltera.mcs.database.EnrichmentDataProvider;
import com.beltera.mcs.database.TransactionGeoStampingProvider;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.transactionenrichment.EnrichmentData;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.transaction.controller.FeedbackController$IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestTask extends BaseSyncTask {

    /**
     * Stays null unless setMerchantId is called; both the request's merchant object and
     * updateTransactionRecord read it.
     */
    private String merchantId = null;
    private final ResultListener listener;
    private OndotTransaction transaction;



    /**
     * Projection passed to both enrichment-provider queries.
     */
    private static final String[] transactionColumns = {XorStringDecoder.decodeString("",4), XorStringDecoder.decodeString("",30), XorStringDecoder.decodeString("",231)
    };




    private static final String[] geoColumns = {XorStringDecoder.decodeString("",549), XorStringDecoder.decodeString("",153), XorStringDecoder.decodeString("",4), XorStringDecoder.decodeString("",3127), XorStringDecoder.decodeString("",945)
            };


    /**
     * requestMode starts as a decoded default; when it matches localMode, ignoring case, the task
     * runs the local lookup instead of building a request.
     */
    private String requestMode = StringDecryptor.decrypt(-21,""),
            localMode = StringDecryptor.decrypt(3,"");


    public interface ResultListener {

        void onSuccess(JSONObject response);

        void onEmptyResult(boolean flag);


    }


    /**
     * The listener may be null, in which case onSyncFinished does nothing beyond the base class
     * work.
     */
    public RequestTask(OndotTransaction transaction, ResultListener listener){
        this.transaction = transaction;
        this.listener = listener;
    }

    /**
     * Builds the selection by appending the reference id to a decoded prefix and reads only the
     * first matching row. It returns that row's value, or an empty string when the value is null
     * or empty or when no row matches. The cursor is closed on both paths.
     */
    private String queryEnrichmentValue(Context context){
        StringBuilder sb = new StringBuilder();
        sb.append(XorStringDecoder.decodeString("",-11));
        sb.append(transaction.getTransactionReferenceId());

        Cursor cur = context.getContentResolver()
                .query(Uri.parse(new StringBuilder()
                        .append(EnrichmentDataProvider.CONTENT_URI)
                        .append("").toString())
                        ,transactionColumns,sb.toString(),null,null);


        if(cur.moveToNext()){
            String value = cur.getString(cur.getColumnIndex(XorStringDecoder.decodeString("",4)));
            if(value == null || value.isEmpty()) value = "";
            cur.close();
            return value;
        }

        if(!cur.isClosed()){
            cur.close();
        }

        return "";
    }

    @Override
    protected String syncInBackground(Context... args) {

        try {
            // The first argument must be the context; the full argument array is only passed on to
            // the base class on the fallback path.
            Context context = args[0];

            if(requestMode.equalsIgnoreCase(localMode)){

                return queryEnrichmentValue(context);

            }

            return buildRequestJson(context);
        }catch (JSONException err){
            // If building the request JSON throws, the base class result is returned instead.
            return super.syncInBackground(args);
        }

    }

    /**
     * Returns this so the setters can be chained onto the constructor.
     */
    public RequestTask setMerchantId(String merchantId){
        try {
            this.merchantId = merchantId;
            return this;
        } catch (FeedbackController$IOException e) {
            return null;
        }
    }

    public RequestTask setRequestMode(String requestMode){
        try {
            this.requestMode = requestMode;
            return this;
        } catch (FeedbackController$IOException unused) {
            return null;
        }
    }

    /**
     * Updates the enrichment row addressed by the content URI plus the reference id, writing the
     * merchant id and reference id. Returns false for a null context or when the provider reports
     * zero rows changed. Short-circuit evaluation checks for null before getContentResolver is
     * called.
     */
    public boolean updateTransactionRecord(Context context){
        try {
            ContentValues values = new ContentValues();
            values.put(StringDecryptor.decrypt(85,""), merchantId);
            values.put(StringDecryptor.decrypt(4,""), transaction.getTransactionReferenceId());
            Uri uri = Uri.parse(new StringBuilder()
                    .append(EnrichmentDataProvider.CONTENT_URI)
                    .append("")
                    .append(transaction.getTransactionReferenceId()).toString());
            if (context == null || context.getContentResolver().update(uri, values, null, null) <= 0) {
                return false;
            }
            return true;
        } catch (FeedbackController$IOException unused) {
            return false;
        }
    }

    @Override
    protected void onSyncFinished(String result) {
        super.onSyncFinished(result);


        if(listener == null){
            return;
        }

        if(requestMode.equalsIgnoreCase(localMode)){
            // In local mode the listener gets true when the lookup found nothing, since
            // queryEnrichmentValue turns every missing case into an empty string.
            listener.onEmptyResult(result.equals(""));
        }else {

            try {
                // A result that is not valid JSON is dropped without calling the listener.
                JSONObject response = new JSONObject(result);
                listener.onSuccess(response);

            } catch (JSONException e) {
            }
        }
    }

    /**
     * Assembles the request as a JSON string; a JSONException from any put propagates up to
     * syncInBackground.
     */
    private String buildRequestJson(Context context) throws JSONException {

        JSONObject base = new JSONObject();

        StringBuilder sb = new StringBuilder();
        sb.append(XorStringDecoder.decodeString("",4));
        sb.append(transaction.getTransactionReferenceId());


        Cursor cur = context.getContentResolver()
                .query(Uri.parse(new StringBuilder()
                                .append(EnrichmentDataProvider.CONTENT_URI)
                                .append("").toString())
                        ,transactionColumns,sb.toString(),null,null);

        EnrichmentData data = null;

        if(cur != null){

            // Every row is parsed, and each successful parse replaces data, so the last parsable
            // row wins. A row whose parse throws leaves the earlier result in place.
            while(cur.moveToNext()){
                String value = cur.getString(cur.getColumnIndex(XorStringDecoder.decodeString("",116)));

                try {
                    data = new Gson().fromJson(OnDotAppUtils.parseJson((Object) value).toString(), EnrichmentData.class);
                } catch (JSONException ignore){

                }
            }

            if(!cur.isClosed()){
                cur.close();
            }

        }


        // Each transaction field goes through emptyIfNull, so a missing value becomes an empty
        // string instead of removing its key.
        JSONObject transactionInfo = new JSONObject();


        // get transaction info.........

        transactionInfo.put(XorStringDecoder.decodeString("",5), XorStringDecoder.decodeString("",6));

        transactionInfo.put(XorStringDecoder.decodeString("",1037), emptyIfNull(transaction.getTerminalId()));



        transactionInfo.put(XorStringDecoder.decodeString("",4), emptyIfNull(transaction.getMccCode()));

        transactionInfo.put(XorStringDecoder.decodeString("",114),emptyIfNull(transaction.getTransMerchant()));

        transactionInfo.put(XorStringDecoder.decodeString("",6), emptyIfNull(transaction.getCity()));

        transactionInfo.put(XorStringDecoder.decodeString("",-98), emptyIfNull(transaction.getState()));

        transactionInfo.put(XorStringDecoder.decodeString("",16), emptyIfNull(transaction.getCountry()));

        transactionInfo.put(XorStringDecoder.decodeString("",867), emptyIfNull(transaction.getMerchantPostalCode()));

        transactionInfo.put(XorStringDecoder.decodeString("",5), emptyIfNull(transaction.getMerchantType()));

        transactionInfo.put(XorStringDecoder.decodeString("",3), emptyIfNull(transaction.getKeyData()));

        // get locations array

        JSONObject locationData = new JSONObject();
        JSONArray locations = new JSONArray();

        StringBuilder sp = new StringBuilder();
        sp.append(TransactionGeoStampingProvider.CONTENT_URI)
                .append("")
                .append(transaction.getTransactionReferenceId());


        // The geo-stamp URI is the provider URI with the reference id appended, and no selection
        // is given, so every row under that URI is read.
        Cursor locCursor = context.getContentResolver()
                .query(Uri.parse(sp.toString())
                        ,geoColumns,null,null,null);

        if(locCursor != null){

            while (locCursor.moveToNext()){

                // one entry per geo stamp row
                locationData = new JSONObject();

                locationData.put(XorStringDecoder.decodeString("",1175), "");

                locationData.put(XorStringDecoder.decodeString("",4), emptyIfNull(locCursor.getString(locCursor.getColumnIndex(XorStringDecoder.decodeString("",14)))));

                locationData.put(XorStringDecoder.decodeString("",109),emptyIfNull(locCursor.getString(locCursor.getColumnIndex(XorStringDecoder.decodeString("",1175)))));

                locationData.put(XorStringDecoder.decodeString("",140),emptyIfNull(locCursor.getString(locCursor.getColumnIndex(XorStringDecoder.decodeString("",-13)))));

                locationData.put(XorStringDecoder.decodeString("",3), XorStringDecoder.decodeString("",38));

                locationData.put(XorStringDecoder.decodeString("",6), emptyIfNull(locCursor.getString(locCursor.getColumnIndex(XorStringDecoder.decodeString("",15)))));

                locationData.put(XorStringDecoder.decodeString("",60), XorStringDecoder.decodeString("",-3));

                locationData.put(XorStringDecoder.decodeString("",-2), XorStringDecoder.decodeString("",4));

                locations.put(locationData);
            }


            if(!locCursor.isClosed()){
                locCursor.close();
            }
        }


        // check if locations is not found...

        if(locations.length() <= 0 && transaction.getSubscriberLat() != null){
            // Reached only when no geo rows were found and a subscriber latitude exists. The loop
            // never ran in that case, so locationData is still the empty object created before it,
            // and the subscriber's own position becomes the single location entry.
            locationData.put(XorStringDecoder.decodeString("",1521), "");

            locationData.put(XorStringDecoder.decodeString("",675),emptyIfNull(transaction.getSubscriberLat()));

            locationData.put(XorStringDecoder.decodeString("",3), emptyIfNull(transaction.getSubscriberLong()));

            locationData.put(XorStringDecoder.decodeString("",-18), emptyIfNull(transaction.getSubscriberLocationAccuracy()));

            locationData.put(XorStringDecoder.decodeString("",9), XorStringDecoder.decodeString("",5));

            locationData.put(XorStringDecoder.decodeString("",3), "");

            locationData.put(XorStringDecoder.decodeString("",-1), "");

            locationData.put(XorStringDecoder.decodeString("",6), XorStringDecoder.decodeString("",6));

            locations.put(locationData);
        }

        // The locations array is attached even when empty, for example with no geo rows and no
        // subscriber latitude.
        transactionInfo.put(XorStringDecoder.decodeString("",102),locations);

        base.put(XorStringDecoder.decodeString("",3), transactionInfo);


        JSONObject merchantInfo = new JSONObject();

        // org.json removes a key whose value is null, so the merchant object stays empty when no
        // merchant id was set.
        merchantInfo.put(XorStringDecoder.decodeString("",96), merchantId);

        base.put(XorStringDecoder.decodeString("",6), merchantInfo);

        // A missing enrichment record becomes an empty object. Otherwise the parsed record is
        // serialized back through Gson, so it nests as a JSON object and not as a string.
        base.put(XorStringDecoder.decodeString("",1829), data == null ? new JSONObject(): new JSONObject(new Gson().toJson(data)));



        return base.toString();
    }

    /**
     * TextUtils.isEmpty is true for null and for zero-length input, so either one yields an empty
     * string; any other value comes back unchanged.
     */
    private String emptyIfNull(String value){
        try {
            if (TextUtils.isEmpty(value)) value = "";
            return value;
        } catch (FeedbackController$IOException unused) {
            return null;
        }
    }
}
