/*
 * Keeps card image data for the current user in sync. saveCardMappings records two values per card
 * in SharedPreferences. findChangedKeys compares response URLs with stored ones and wipes the
 * on-disk card cache when any differ. refreshCards queries FiAssetIdProvider for the user's rows;
 * storeCursorRows groups them by bin into MessageCatalog, starts image downloads for rows of one
 * tag through dispatchCardUpdates, and sends a package-scoped broadcast when such a row exists.
 * Every preference key built here starts with the FiToken of MCSUserModel's shared instance, so
 * values are stored per user token.
 */
package com.beltera.mcs;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.beltera.mcs.assets.AssetsHandler$ArrayOutOfBoundsException;
import com.beltera.mcs.constants.ViewConstants;
import com.beltera.mcs.database.FiAssetIdProvider;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity2;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class CardCacheUtils {

    /**
     * Stores two values of each card from the response and clears the cached card views
     *
     * @param responseCards list of cards from response
     * @param context       : App context
     */
    public static void saveCardMappings(List<Object> responseCards, Context context) {
        // A null list does nothing: no entry is written and the card view cache is left untouched.
        if (responseCards == null)
            return;
        SharedPreferences networkPreference = context.getSharedPreferences(
                XorStringDecoder.decodeString("", 42), Context.MODE_PRIVATE);
        SharedPreferences.Editor networkEditor = networkPreference.edit();
        // Each element must be a HashMap<String, String>; any other type fails the cast with
        // ClassCastException. Both entries use FiToken + decoded separator + card identifier as
        // their key, with different separators, so the same identifier in a later call overwrites
        // its earlier values.
        for (Object cardObject : responseCards) {
            HashMap<String, String> cardMap = (HashMap<String, String>) cardObject;
            String cardImageUrl = cardMap.get(XorStringDecoder.decodeString("", -77));
            String cardIdentifier = cardMap.get(XorStringDecoder.decodeString("", 3));
            // commit() runs after each put, so every entry is written synchronously before the
            // next is queued; if the loop fails midway, cards already handled stay saved.
            networkEditor.putString(MCSUserModel.getSharedInstance(context).getFiToken() + XorStringDecoder.decodeString("", 3) +
                            cardIdentifier,
                    cardImageUrl).commit();
            networkEditor.putString(MCSUserModel.getSharedInstance(context).getFiToken() + XorStringDecoder.decodeString("", 174) +
                            cardIdentifier,
                    cardIdentifier).commit();
        }

        // Clearing the cached views afterwards leaves no view built from the old mappings in the
        // cache.
        if (ViewConstants.getCardViewCache() != null) {
            ViewConstants.getCardViewCache().clear();
        }
    }

    /**
     * Builds the query URI as CONTENT_URI, then a decoded path segment, then the FiToken, and asks
     * for three decoded columns. The cursor goes to storeCursorRows, which closes it.
     */
    public static void refreshCards(Context context) {
        String[] projection = new String[3];
        projection[0] = StringDecryptor.decrypt(189, "");
        projection[1] = StringDecryptor.decrypt(-36, "");
        projection[2] = StringDecryptor.decrypt(16, "");

        StringBuilder cp = new StringBuilder();
        cp.append(FiAssetIdProvider.CONTENT_URI);
        cp.append(StringDecryptor.decrypt(-86, ""));

        Uri httpScheme = Uri.parse(cp.append(MCSUserModel.getSharedInstance(context).getFiToken()).toString());
        ContentResolver cr = context.getContentResolver();
        // query can return null; storeCursorRows then returns without calling MessageCatalog,
        // OnDotAppUtils or sending the broadcast.
        Cursor cursor = cr.query(httpScheme, projection, null, null, null);
        storeCursorRows(context, cursor);
    }

    /**
     * Turns cursor rows into a map from bin to (tag to parsed JSON map) and publishes it. Example:
     * rows (tag A, bin 1), (tag B, bin 1), (tag A, bin 2) give {1: {A, B}, 2: {A}}; the
     * LinkedHashMap keeps bins in first-seen order, and a repeated tag within one bin keeps only
     * the last row's value.
     */
    private static void storeCursorRows(Context context, Cursor cursor) {
        LinkedHashMap<String, HashMap<String, Object>> cardsMapFromNetwork = new LinkedHashMap<String, HashMap<String, Object>>();
        boolean cardAvailable = false;
        if (cursor == null)
            return;

        while (cursor.moveToNext()) {

            String tag = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(6, "")));
            String identifier = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(-11, "")));
            String bin = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(51, "")));

            try {
                // Rows whose tag matches the decoded value, ignoring case, also start image
                // downloads and mark that the broadcast must be sent after the loop.
                if (tag.equalsIgnoreCase(StringDecryptor.decrypt(-54, ""))) {
                    cardAvailable = true;

                    dispatchCardUpdates(context, JsonUtils.parseJsonToMap(identifier));
                }
                HashMap<String, Object> cardsList;
                if (cardsMapFromNetwork.containsKey(bin)) {
                    cardsList = cardsMapFromNetwork.get(bin);
                } else {
                    cardsList = new HashMap<String, Object>();
                }
                // The identifier column is parsed again here; if either parse throws IOException,
                // the catch skips the rest of the row, so it is not added to its bin, and later
                // rows are still processed.
                cardsList.put(tag, JsonUtils.parseJsonToMap(identifier));
                cardsMapFromNetwork.put(bin, cardsList);
            } catch (IOException e) {
                // the decoded texts are not used
                StringDecryptor.decrypt(63, "");
                StringDecryptor.decrypt(-86, "");
            }
        }
        // setGroups is called once, with the whole map, only after every row has been read and the
        // cursor closed.
        if (!cursor.isClosed())
            cursor.close();
        MessageCatalog.getInstance().setGroups(cardsMapFromNetwork);
        OnDotAppUtils.onCardDataUpdated(context);

        // Broadcast within the app's package, guarded by its permission
        if (cardAvailable) {
            Intent recreateWalletBroadCastIntent = new Intent(StringDecryptor.decrypt(4, ""));
            recreateWalletBroadCastIntent.setPackage(context.getPackageName());
            context.sendBroadcast(recreateWalletBroadCastIntent, context.getPackageName() + StringDecryptor.decrypt(24, ""));
        }
    }

    /**
     * Returns, in response order, the identifiers of cards whose new URL differs from the value
     * stored under FiToken + decoded separator + identifier. A card with nothing stored compares
     * against the default empty string, so it counts as changed unless its new URL is empty too; a
     * null new URL always counts as changed.
     */
    public static Vector<String> findChangedKeys(List<Object> responseCards, Context context) {
        Vector<String> modifiedCardNames = new Vector<String>();
        SharedPreferences networkPreference = context.getSharedPreferences(StringDecryptor.decrypt(176, ""),
                Context.MODE_PRIVATE);
        for (Object cardObject : responseCards) {
            HashMap<String, String> cardMap = (HashMap<String, String>) cardObject;
            String newCardUrl = cardMap.get(StringDecryptor.decrypt(-42, ""));
            String cardIdentifier = cardMap.get(StringDecryptor.decrypt(6, ""));
            String storedCardUrl = networkPreference.getString(MCSUserModel.getSharedInstance(context).getFiToken()
                    + StringDecryptor.decrypt(161, "") + cardIdentifier, "");
            if (!storedCardUrl.equals(newCardUrl)) {
                // One change deletes the whole card cache directory named by app_appName_value,
                // not just that card's files, and it is deleted again for each further changed
                // card.
                File cards = new File(context.getFilesDir(),
                        context.getResources().getString(R.string.app_appName_value));
                BaseActivity2.deleteRecursively(cards, -1);
                modifiedCardNames.add(cardIdentifier);
            }
        }
        return modifiedCardNames;
    }

    /**
     * Requests card images not yet cached. Each URL is the screen name followed directly by the
     * entry's value, with no separator added. The screen name comes from preferences, falls back
     * to AppConfig's default, and gets AppConfig's suffix appended when that suffix equals a
     * decoded constant, ignoring case.
     */
    private static void dispatchCardUpdates(Context context, Map<String, Object> cardListFromResponse) {
        File dir = new File(context.getFilesDir(), context.getResources().getString(R.string.app_appName_value));
        Set<String> keys = cardListFromResponse.keySet();
        SharedPreferences networkPreference = context.getSharedPreferences(StringDecryptor.decrypt(1947, ""),
                Context.MODE_PRIVATE);
        String screenName = networkPreference.getString(StringDecryptor.decrypt(-87, ""),
                AppConfig.getInstance().getDefaultValue());
        if (StringDecryptor.decrypt(167, "").equalsIgnoreCase(AppConfig.getInstance().getSuffix())) {
            screenName = new StringBuilder().append(screenName).append(AppConfig.getInstance().getSuffix()).toString();
        }
        // Keys containing the bin-image prefix resource are never requested here, though the cache
        // check still runs for them first.
        for (String identifier : keys) {
            boolean isBinImage = false;
            if (identifier.contains(context.getResources().getString(
                    R.string.app_cards_cardImageFront_bin_type_prefix_value))) {
                isBinImage = true;
            }
            String url = new StringBuilder().append(screenName).append(cardListFromResponse.get(identifier)).toString();
            if (isFileCached(dir, url)) {
                continue;
            } else if (!isBinImage) {
                // Only uncached, non-bin entries reach EventReporter.sendToUrl.
                EventReporter.getInstance().sendToUrl(StringDecryptor.decrypt(25, ""), context, null, url, null);
            }
        }
    }

    /**
     * A URL counts as cached when cacheDir holds a file named by the decimal String.valueOf of its
     * hashCode; a hash of -42 looks for a file named "-42". URLs with equal hash codes share one
     * file name. Null arguments report not cached.
     */
    private static boolean isFileCached(File cacheDir, String url) {
        if (cacheDir == null || url == null)
            return false;
        try {
            int hash = url.hashCode();
            String hashedUrl = String.valueOf(hash);

            File file = new File(cacheDir, hashedUrl);
            return file.exists();
        } catch (AssetsHandler$ArrayOutOfBoundsException e) {
            return false;
        }
    }
}
