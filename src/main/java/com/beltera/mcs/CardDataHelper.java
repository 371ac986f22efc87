/*
 * Keeps two process-wide static caches, a list of card objects set by setCards and a JSON string
 * that cacheJson builds from a map with Gson, and answers lookups against them. findCardById
 * searches the card list by id, ignoring case. findJsonItemByType re-parses the cached JSON on
 * every call and returns the first element of a named array whose type field matches, and
 * getJsonItemString turns that result into text. isFieldAbsent picks one of several field-name
 * lists by a type string and reports whether a name is missing from it. Lookups return null until
 * setCards or cacheJson has stored data.
 */
package com.beltera.mcs;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.views.dynamiclink.DynamicLinkPageDataUtils$IOException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardDataHelper
{
    /**
     * Replaced as a whole by setCards and null until then, in which case findCardById returns
     * null.
     */
    private static ArrayList<OndotCard> cachedCards;
    /**
     * JSON text written by cacheJson and parsed again on every findJsonItemByType call; null until
     * cacheJson receives a non-null map.
     */
    private static String cachedJson;
    /**
     * Used only to record JSON parse errors in findJsonItemByType; if the constructor throws the
     * caught exception during class initialisation, this stays null.
     */
    private static ErrorLogger logger;

    static
    {
        try
        {
            logger = new ErrorLogger();
        }
        catch (DynamicLinkPageDataUtils$IOException e)
        {

        }

    }

    @SuppressWarnings("unchecked")
    public static void cacheJson(Map operatorServicesResponseData)
    {
        // A null map leaves the previously cached JSON in place rather than clearing it.
        if (operatorServicesResponseData != null)
        {
            Map<Object, Object> mapTemp = new HashMap<Object, Object>();
            // The cast requires a HashMap or a subclass of it; any other Map implementation throws
            // ClassCastException here.
            mapTemp.putAll((HashMap<Object, Object>) operatorServicesResponseData);
            Gson gson = new Gson();
            // Overwrites any earlier cached JSON, so only the most recent response can be looked
            // up.
            cachedJson = gson.toJson(mapTemp);

        }


    }

    public static String getCachedJson()
    {
        return cachedJson;
    }

    public static OndotCard findCardById(String cardId)
    {
        // A null or empty id, or an unset or empty card list, returns null without searching.
        if (TextUtils.isEmpty(cardId) || cachedCards == null || cachedCards.isEmpty())
            return null;

        for (OndotCard item : cachedCards)
        {
            // Entries that are null or have no id are skipped so that the comparison below cannot
            // throw.
            if (item == null || item.getcardId() == null)
                continue;

            // The comparison ignores case, so "ab12" matches "AB12"; when several cards share an
            // id, the first in list order wins.
            if (item.getcardId().equalsIgnoreCase(cardId))
                return item;

        }

        return null;
    }

    /**
     * Every build*FieldNames method creates a new list on each call; isFieldAbsent uses these
     * lists only for contains checks.
     */
    private static ArrayList<String> buildPrimaryFieldNames()
    {
        ArrayList<String> result = new ArrayList<String>();

        result.add(StringDecoder.decrypt(0x4f, ""));
        result.add(StringDecoder.decrypt(0x06, ""));
        result.add(StringDecoder.decrypt(0x41, ""));
        result.add(StringDecoder.decrypt(0x04, ""));
        result.add(StringDecoder.decrypt(0x10, ""));
        result.add(StringDecoder.decrypt(0x453, ""));
        result.add(StringDecoder.decrypt(0x45, ""));

        return result;
    }

    private static ArrayList<String> buildQuinaryFieldNames()
    {
        ArrayList<String> result = new ArrayList<String>();

        result.add(StringDecoder.decrypt(0x0b, ""));
        result.add(StringDecoder.decrypt(0xd1, ""));
        result.add(StringDecoder.decrypt(0x79, ""));
        result.add(StringDecoder.decrypt(0x03, ""));
        result.add(StringDecoder.decrypt(0x05, ""));
        result.add(StringDecoder.decrypt(0x04, ""));
        result.add(StringDecoder.decrypt(0x9c, ""));

        return result;

    }

    private static ArrayList<String> buildQuaternaryFieldNames()
    {
        ArrayList<String> result = new ArrayList<String>();

        result.add(TextDecoder.decode("", 0xc0));
        result.add(TextDecoder.decode("", 0xa4));

        return result;
    }

    public static ArrayList<String> buildTertiaryFieldNames()
    {
        ArrayList<String> result = new ArrayList<String>();

        result.add(TextDecoder.decode("", 0x03));
        result.add(TextDecoder.decode("", 0x5e));

        return result;
    }

    /**
     * Returns null instead of a list when decoding throws the caught exception.
     */
    public static ArrayList<String> buildSecondaryFieldNames()
    {

        try
        {
            ArrayList<String> result = new ArrayList<String>();

            result.add(StringDecoder.decrypt(0xa19, ""));

            return result;
        }
        catch (DynamicLinkPageDataUtils$IOException e)
        {

        }
        return null;
    }

    private static ArrayList<String> buildSenaryFieldNames()
    {
        ArrayList<String> result = new ArrayList<String>();

        result.add(TextDecoder.decode("", 0x6b));
        result.add(TextDecoder.decode("", 0x15));
        result.add(TextDecoder.decode("", 0xaf));
        result.add(TextDecoder.decode("", 0xd6));
        result.add(TextDecoder.decode("", 0x405));
        result.add(TextDecoder.decode("", 0x3c));
        result.add(TextDecoder.decode("", 0x06));
        result.add(TextDecoder.decode("", 0x2c));
        result.add(TextDecoder.decode("", 0x3d));
        result.add(TextDecoder.decode("", 0x453));

        return result;
    }

    /**
     * The type string is compared against the decoded type names in order, and the first branch
     * that matches decides the result, which is true when fieldName is not in that branch's list.
     * When no branch matches, or decoding throws the caught exception, the method returns false,
     * so the field counts as present. A null fieldTypeString throws NullPointerException because
     * equalsIgnoreCase is called on it.
     */
    public static boolean isFieldAbsent(String fieldTypeString, String fieldName)
    {
        try
        {
            if (fieldTypeString.equalsIgnoreCase(StringDecoder.decrypt(0x06, "")))
            {
                return !(buildSenaryFieldNames().contains(fieldName));
            }
            else if (fieldTypeString.equalsIgnoreCase(StringDecoder.decrypt(0x4c, "")))
            {
                return !(buildPrimaryFieldNames().contains(fieldName));
            }
            else if (fieldTypeString.equalsIgnoreCase(StringDecoder.decrypt(0x04, "")))
            {
                return !(buildQuinaryFieldNames().contains(fieldName));
            }
            else if (fieldTypeString.equalsIgnoreCase(StringDecoder.decrypt(0x04, "")))
            {
                return !(buildQuaternaryFieldNames().contains(fieldName));
            }
            else if (fieldTypeString.equalsIgnoreCase(StringDecoder.decrypt(0xffffffbb, "")))
            {
                return !(buildDefaultFieldNames().contains(fieldName));
            }
            else if (fieldTypeString.equalsIgnoreCase(StringDecoder.decrypt(0x1dd, "")))
            {
                return !(buildSecondaryFieldNames().contains(fieldName));
            }
            else if (fieldTypeString.equalsIgnoreCase(StringDecoder.decrypt(0x961, "")))
            {
                return !(buildTertiaryFieldNames().contains(fieldName));
            }
        }
        catch (DynamicLinkPageDataUtils$IOException e)
        {

        }
        return false;
    }

    public static ArrayList<String> buildDefaultFieldNames()
    {
        ArrayList<String> result = new ArrayList<String>();

        result.add(TextDecoder.decode("", 0xfffffff0));
        result.add(TextDecoder.decode("", 0x6));
        return result;
    }

    /**
     * Stores the caller's own list reference, so later changes the caller makes to that list are
     * seen by findCardById.
     */
    public static void setCards(ArrayList<OndotCard> cards)
    {
        CardDataHelper.cachedCards = cards;
    }

    /**
     * Returns null when nothing is cached, when no element matches, or when parsing throws
     * JSONException, which is logged. The type comparison uses equals and is therefore
     * case-sensitive.
     */
    public static JSONObject findJsonItemByType(String type)
    {
        JSONObject res = null;
        if (CardDataHelper.cachedJson != null)
        {
            try
            {
                JSONObject jsonRes = new JSONObject(CardDataHelper.cachedJson);
                if (jsonRes.getJSONArray(TextDecoder.decode("", 92)) != null)
                {
                    JSONArray features = jsonRes.getJSONArray(TextDecoder.decode("", 0xfffffff1));

                    int featureCount = features.length();

                    for (int i = 0; i < featureCount; i++)
                    {
                        // Each array element must be a JSON object; any other element type throws
                        // ClassCastException, which is not caught here.
                        JSONObject currentFeature = (JSONObject) features.get(i);

                        if (currentFeature == null)
                            continue;

                        if (currentFeature.get(TextDecoder.decode("", 0x1a)) != null)
                        {
                            if (currentFeature.get(TextDecoder.decode("", 0xc1)).toString().equals(type))
                            {
                                res = currentFeature;
                                // Stopping at the first match means later elements with the same
                                // type are never returned.
                                break;
                            }
                        }
                    }

                }
            }
            catch (JSONException e)
            {
                // After the error is logged, res keeps whatever value it had, which is null unless
                // a match was already found.
                logger.logError(TextDecoder.decode("", 117), TextDecoder.decode("", 5) + e.getMessage());
            }

        }
        return res;
    }

    public static String getJsonItemString(String type)
    {
        JSONObject model = findJsonItemByType(type);

        // Passes on null when findJsonItemByType finds nothing.
        return model != null ? model.toString() : null;

    }


    /**
     * An unchecked exception that adds no state of its own.
     */
    public static class ParseException extends RuntimeException {}
}
