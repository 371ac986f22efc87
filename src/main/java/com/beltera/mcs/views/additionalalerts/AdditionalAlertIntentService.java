/*
 * Looks up one card by its reference id and sends the card, its alert categories and their alert
 * types back through a ResultReceiver carried in the work intent. onHandleWork reads the card row,
 * loads three message-catalog sets for the card's group and indexes them by key. It then walks the
 * card's category rows and, for each one, runs a second query for that category's alert-type rows.
 * Display labels, descriptions and dynamic attributes are taken from the catalog entries. Optional
 * alert types that have the integration flag set are also gathered into one flat list for the
 * result.
 */
package com.beltera.mcs.views.additionalalerts;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.AlertChannelMappingProvider;
import com.beltera.mcs.database.AlertGroupMappingProvider;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.model.AlertAttribute;
import com.beltera.mcs.model.AlertCategory;
import com.beltera.mcs.model.AlertType;
import com.beltera.mcs.model.CardSummary;
import com.beltera.mcs.model.DynamicAttribute;
import com.beltera.mcs.utils.OnDotApiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdditionalAlertIntentService extends JobIntentService {

    /**
     * Card table columns.
     */
    private static final String[] cardColumns = new String[]{StringDecryptor.decrypt(-23, ""), StringDecryptor.decrypt(289, ""), StringDecryptor.decrypt(-37, ""), StringDecryptor.decrypt(1, ""), StringDecryptor.decrypt(2365, ""), StringDecryptor.decrypt(147, ""), StringDecryptor.decrypt(63, ""), StringDecryptor.decrypt(-118, "")};

    /**
     * Alert Group table columns.
     */
    private static final String[] groupColumns = new String[]{StringDecryptor.decrypt(5, ""), StringDecryptor.decrypt(66, ""), StringDecryptor.decrypt(25, "")};

    /**
     * Alert Channel Mapping table columns.
     */
    private static final String[] channelColumns = new String[]{StringDecryptor.decrypt(-10, ""), StringDecryptor.decrypt(-43, ""), StringDecryptor.decrypt(-118, ""), StringDecryptor.decrypt(1007, ""), StringDecryptor.decrypt(108, "")};

    /**
     * Unique job ID for this service.
     */
    private static final int JOB_ID = 2;


    /**
     * Queues the intent for onHandleWork; the intent must carry the card reference id and a
     * ResultReceiver, because the result is sent only through that receiver.
     */
    public static void startAlertWork(Context context, Intent intent) {
        enqueueWork(context, AdditionalAlertIntentService.class, JOB_ID, intent);
    }

    /**
     * Builds a lookup from catalog entries, each cast to a Map, keyed by the toString of one of
     * its fields. Entries that fail the containsKey check are skipped. When two entries give the
     * same key, the later one replaces the earlier, because HashMap.put overwrites.
     */
    public static Map<String, Object> indexByStringKey(List<Object> entryList) {
        Map<String, Object> entryIndex = new HashMap<>();
        for (Object entryObj : entryList) {
            Map<String, Object> entry = (Map<String, Object>) entryObj;
            if (entry.containsKey(StringDecryptor.decrypt(-64, ""))) {
                entryIndex.put(entry.get(StringDecryptor.decrypt(6, "")).toString(), entryObj);
            }
        }
        return entryIndex;
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // When the intent has no extras, nothing is sent to any receiver.
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            String cardReferenceId = bundle.getString(XorStringDecoder.decode("", 2745));
            ResultReceiver resultReceiver = bundle.getParcelable(XorStringDecoder.decode("", 113));
            List<AlertCategory> categories = new ArrayList<>();
            List<AlertType> allIntegratedAlertList = new ArrayList<>();

            CardSummary cardSummary = null;
            // Loading the card
            ContentResolver contentResolver = getContentResolver();
            // The selection is a fixed prefix followed directly by the card reference id, so it
            // matches a single card's row.
            Cursor data = contentResolver.query(CardsProvider.f, cardColumns, XorStringDecoder.decode("", 2) + cardReferenceId, null, null);
            if (data != null && !data.isClosed()) {
                // Only the first row is read. An empty cursor leaves cardSummary null, which skips
                // all category loading below.
                cardSummary = data.moveToFirst() ? readCardSummary(data, cardReferenceId) : null;
                data.close();
            }
            // The catalog lookups depend on the card's group id, so without a card the result
            // holds a null summary and empty lists.
            if (cardSummary != null) {
                List<Object> messageBundles = MessageCatalog.getInstance().getEntryList(this, XorStringDecoder.decode("", 759), XorStringDecoder.decode("", 89), cardSummary.getGroupId());
                Map<Integer, Object> messageBundlesIndex = indexByIntegerKey(messageBundles);

                List<Object> messageBundlesAlertType = MessageCatalog.getInstance().getEntryList(this, XorStringDecoder.decode("", 6), XorStringDecoder.decode("", 100), cardSummary.getGroupId());
                Map<String, Object> messageBundlesAlertTypeIndex = indexByStringKey(messageBundlesAlertType);

                Map<String, Object> messageBundlesAlertAttributes = MessageCatalog.getInstance().getEntryMap(this, XorStringDecoder.decode("", 54), cardSummary.getGroupId());

                loadCategories(cardReferenceId, categories, messageBundlesIndex, messageBundlesAlertTypeIndex, messageBundlesAlertAttributes);

            }

            // Runs even when no card was found; with an empty category list it adds nothing.
            collectIntegratedAlertTypes(categories, allIntegratedAlertList);

            Bundle cardReferenceBundle = new Bundle();
            cardReferenceBundle.putSerializable(XorStringDecoder.decode("", 725), cardSummary);
            cardReferenceBundle.putSerializable(XorStringDecoder.decode("", 10), (ArrayList<AlertCategory>) categories);
            cardReferenceBundle.putSerializable(XorStringDecoder.decode("", -21), (ArrayList<AlertType>) allIntegratedAlertList);
            // RESULT_OK is sent whether or not the card was found, so the receiver has to check
            // for a null summary or an empty list.
            resultReceiver.send(Activity.RESULT_OK, cardReferenceBundle);
        }
    }

    /**
     * Appends to the caller's list, keeping category order and then alert-type order. Only types
     * that are not mandatory and have the integration flag set are kept.
     */
    private void collectIntegratedAlertTypes(List<AlertCategory> categories, List<AlertType> allIntegratedAlertTypes) {
        if (!categories.isEmpty()) {
            for (AlertCategory category : categories) {
                List<AlertType> alertTypes = category.getAlertTypeList();
                if (alertTypes != null && !alertTypes.isEmpty()) {
                    for (AlertType alertType : alertTypes) {
                        if (!alertType.isMandatory() && alertType.isIntegrationBitmapEnabled()) {
                            allIntegratedAlertTypes.add(alertType);
                        }
                    }
                }
            }
        }
    }

    private void loadCategories(String cardReferenceId, List<AlertCategory> categories,
                                Map<Integer, Object> messageBundlesIndex,
                                Map<String, Object> messageBundlesAlertTypeIndex,
                                Map<String, Object> messageBundlesAlertAttributes) {

        // Loading the Categories for card
        ContentResolver contentResolver = getContentResolver();
        // The URI is the group-mapping provider's base, a fixed path segment and the card
        // reference id, so the provider returns only that card's categories.
        StringBuilder queryURI = new StringBuilder();
        queryURI.append(AlertGroupMappingProvider.e);
        queryURI.append(StringDecryptor.decrypt(41 * 51, ""));
        queryURI.append(cardReferenceId);
        Cursor catCursor = contentResolver.query(Uri.parse(queryURI.toString()), groupColumns, null, null, null);

        if (catCursor != null && !catCursor.isClosed()) {
            // Each category's alert types are loaded, with their own query, before the category is
            // added, so every category in the list already holds its types.
            while (catCursor.moveToNext()) {
                AlertCategory category = readCategory(catCursor, messageBundlesIndex);
                // LOADING Alert Types for the category
                loadAlertTypes(cardReferenceId, messageBundlesAlertTypeIndex, messageBundlesAlertAttributes, category);

                categories.add(category);
            }
            catCursor.close();
        }
    }

    private void loadAlertTypes(String cardReferenceId, Map<String, Object> messageBundlesAlertTypeIndex, Map<String, Object> messageBundlesAlertAttributes, AlertCategory category) {
        ContentResolver contentResolver = getContentResolver();
        StringBuilder queryURI;
        Cursor alertCursor;
        Uri alertData;
        StringBuilder cursorSelection;

        boolean hasNonMandatoryTypes = false;
        boolean alertTypesWithDynamicAttribute = false;

        queryURI = new StringBuilder();
        queryURI.append(AlertChannelMappingProvider.e);
        // The category's bit position is appended to the channel-mapping base URI, so this query
        // returns the alert types of that one category.
        queryURI.append(category.getBitPosition());
        alertData = Uri.parse(queryURI.toString());

        cursorSelection = new StringBuilder();
        cursorSelection.append(XorStringDecoder.decode("", -67));
        cursorSelection.append(cardReferenceId);

        alertCursor = contentResolver.query(alertData, channelColumns, cursorSelection.toString(), null, null);
        List<AlertType> alertTypeList = new ArrayList<>();
        // A null cursor leaves an empty type list and both flags false, and those are still set on
        // the category below.
        if (alertCursor != null) {
            while (alertCursor.moveToNext()) {
                AlertType alertType = readAlertType(alertCursor, messageBundlesAlertTypeIndex, messageBundlesAlertAttributes);
                // Each type records the bit position of the category it came from.
                alertType.setCategoryBitmap(category.getBitPosition());

                // Each flag becomes true the first time a row meets its condition and then stays
                // true, so it tells whether any type in the category met it.
                if (!hasNonMandatoryTypes && !alertType.isMandatory()) {
                    hasNonMandatoryTypes = true;
                }
                if (!alertTypesWithDynamicAttribute) {
                    if (alertType.getDynamicAttribute() != null) {
                        alertTypesWithDynamicAttribute = true;
                    }
                }
                alertTypeList.add(alertType);
            }
            alertCursor.close();
        }

        category.setHasNonMandatoryAlertTypes(hasNonMandatoryTypes);
        category.setHasAlertTypeWithDynamicAttribute(alertTypesWithDynamicAttribute);
        category.setAlertTypeList(alertTypeList);
    }

    /**
     * Same indexing as indexByStringKey, but the key is parsed with Integer.parseInt so it can
     * match a category's int bit position. A key that is not an integer throws
     * NumberFormatException out of this method.
     */
    public static Map<Integer, Object> indexByIntegerKey(List<Object> entryList) {
        Map<Integer, Object> entryIndex = new HashMap<>();
        for (Object entryObj : entryList) {
            Map<String, Object> entry = (Map<String, Object>) entryObj;
            if (entry.containsKey(XorStringDecoder.decode("", 35))) {
                entryIndex.put(Integer.parseInt(entry.get(XorStringDecoder.decode("", 76)).toString()), entryObj);
            }
        }
        return entryIndex;
    }

    /**
     * Reads the cursor's current row, so the caller must already have moved it onto a row. The
     * reference id comes from the argument, not from the row.
     */
    public static CardSummary readCardSummary(Cursor data, String cardReferenceId) {
        CardSummary summary = new CardSummary();
        summary.setCardReferenceId(cardReferenceId);
        String cardNumberMask = data.getString(data.getColumnIndex(StringDecryptor.decrypt(3, "")));
        summary.setCardNumberMask(cardNumberMask);
        String cardHolderName = data.getString(data.getColumnIndex(StringDecryptor.decrypt(91, "")));
        summary.setCardHolderName(cardHolderName);
        summary.setCardType(data.getString(data.getColumnIndex(StringDecryptor.decrypt(-67, ""))));
        summary.setGroupId(data.getString(data.getColumnIndex(StringDecryptor.decrypt(6, ""))));
        return summary;
    }


    private AlertCategory readCategory(Cursor data, Map<Integer, Object> messageBundlesIndex) {
        AlertCategory category = new AlertCategory();
        // A column value counts as enabled only when it equals exactly 1; 0, 2 or any other number
        // means disabled.
        category.setBitPosition(data.getInt(data.getColumnIndex(XorStringDecoder.decode("", 223))));
        category.setEnabled(data.getInt(data.getColumnIndex(XorStringDecoder.decode("", 101))) == 1);
        category.setChannelBitmap(data.getInt(data.getColumnIndex(XorStringDecoder.decode("", 931))));


        // Label and description are set only when the catalog has an entry for this bit position;
        // otherwise they keep their defaults.
        if (messageBundlesIndex != null && messageBundlesIndex.containsKey(category.getBitPosition())) {
            Map<String, Object> messageBundles = (Map<String, Object>) messageBundlesIndex.get(category.getBitPosition());
            category.setDisplayLabel(messageBundles.get(XorStringDecoder.decode("", 186)).toString());
            category.setDescription(messageBundles.get(XorStringDecoder.decode("", 196)).toString());

        }
        return category;
    }


    private AlertType readAlertType(Cursor data, Map<String, Object> messageBundlesAlertTypeIndex, Map<String, Object> messageBundlesAlertAttributes) {
        AlertType alertType = new AlertType();
        alertType.setAlertTypeCode(data.getString(data.getColumnIndex(XorStringDecoder.decode("", -1))));
        alertType.setMandatory(data.getInt(data.getColumnIndex(XorStringDecoder.decode("", 3))) == 1);
        alertType.setEnabled(data.getInt(data.getColumnIndex(XorStringDecoder.decode("", 2989))) == 1);

        alertType.setChannelBitmap(data.getInt(data.getColumnIndex(XorStringDecoder.decode("", 325))));

        String dynamicData = data.getString(data.getColumnIndex(XorStringDecoder.decode("", 6)));
        // A row with null or empty attribute text gets no dynamic attribute, and loadAlertTypes
        // counts only types that have one.
        if (!TextUtils.isEmpty(dynamicData)) {
            alertType.setDynamicAttribute(buildDynamicAttribute(messageBundlesAlertAttributes, dynamicData, alertType.getAlertTypeCode()));
        }

        if (messageBundlesAlertTypeIndex != null && messageBundlesAlertTypeIndex.containsKey(alertType.getAlertTypeCode())) {
            Map<String, Object> messageBundles = (Map<String, Object>) messageBundlesAlertTypeIndex.get(alertType.getAlertTypeCode());
            alertType.setDisplayLabel(messageBundles.get(XorStringDecoder.decode("", 45)).toString());
            alertType.setDescription(messageBundles.get(XorStringDecoder.decode("", 1085)).toString());
            // The integration flag is set only when the catalog entry has this key; otherwise the
            // AlertType keeps its default value, which collectIntegratedAlertTypes then reads.
            if (messageBundles.containsKey(XorStringDecoder.decode("", 915))) {
                alertType.setIntegrationBitmapEnabled(isBitmapEnabled(((Integer) messageBundles.get(XorStringDecoder.decode("", 5))).intValue()));
            }
        }

        return alertType;
    }

    /**
     * Passes position 0 of the bitmap to OnDotApiUtils.isBitSet and returns its answer.
     */
    public static boolean isBitmapEnabled(int bitmap) {
        return OnDotApiUtils.isBitSet(bitmap, 0);
    }

    /**
     * Parses the stored text as a JSON list of AlertAttribute and uses only the first element; an
     * empty list returns null.
     */
    public static DynamicAttribute buildDynamicAttribute(Map<String, Object> messageBundlesAlertAttributes,
                                                         String dynamicAttributes, String alertTypeCode) {
        Gson gson = new Gson();
        List<AlertAttribute> alertAttributeList = gson.fromJson(dynamicAttributes, new TypeToken<List<AlertAttribute>>() {
        }.getType());

        if (!alertAttributeList.isEmpty()) {
            AlertAttribute alertAttribute = alertAttributeList.get(0);
            // The catalog map is keyed by strings, so the numeric attribute id is turned into text
            // for the lookup.
            Object messageBundles = messageBundlesAlertAttributes.get(String.valueOf(alertAttribute.getDynamicAttributeId()));

            // Convert the attribute's message bundle to a DynamicAttribute object
            String attributeValue = gson.toJson(messageBundles);
            // Turning the catalog entry into JSON and back maps its fields onto a
            // DynamicAttribute. When no entry was found, Gson writes "null" and reads it back as
            // null, so the method returns null.
            DynamicAttribute dynamicAttribute = gson.fromJson(attributeValue, DynamicAttribute.class);

            if (dynamicAttribute != null) {
                dynamicAttribute.setValue(alertAttribute.getAttributeValue());
                // Setting the selection value
                if (dynamicAttribute.getValue() != null) {
                    // When Gson reads a JSON number into an untyped field it makes a Double, so a
                    // stored 5 comes back as 5.0 and the selected value becomes "5.0".
                    if (StringDecryptor.decrypt(3, "").equalsIgnoreCase(dynamicAttribute.getType())) {
                        double value = (Double) dynamicAttribute.getValue();
                        dynamicAttribute.setSelectedValue(String.valueOf(value));
                    } else if (StringDecryptor.decrypt(-48, "").equalsIgnoreCase(dynamicAttribute.getType())) {
                        dynamicAttribute.setSelectedValue((String) dynamicAttribute.getValue());
                    }
                }
                // Only for one alert type code: the delayed parameter becomes the max value. If
                // its text is not a plain integer, for example "30.0", parseInt throws, the
                // exception is swallowed and the max value is not set.
                if (alertTypeCode != null && alertTypeCode.equalsIgnoreCase(StringDecryptor.decrypt(-7, "")) && alertAttribute.getDelayedParam() != null) {
                    try {
                        dynamicAttribute.setMaxValue(Integer.parseInt(String.valueOf(alertAttribute.getDelayedParam())));
                    } catch (Exception ignore) {
                    }
                }


                return dynamicAttribute;
            }
        }
        return null;
    }
}
