/*
 * Reads card data for the app: three methods fetch entry maps through a MessageCatalog, two with a
 * fixed section name and one with a caller-supplied section and key, and loadCardSummary queries
 * the CardsProvider content URI for one account and fills a CardSummaryModel. The context and
 * MessageCatalog given at construction are shared by every method, and the static cardColumns
 * projection is built once when the class loads.
 */
package com.beltera.mcs;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.beltera.mcs.assets.AssetsInstanceImpl$ArrayOutOfBoundsException;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dynamicworkflow.views.models.CardSummaryModel;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.Map;

/**
 * Acts as an interface to the CardsProvider data source
 */
public class CardSummaryRepository implements CardDataSource {


    /**
     * Projection handed to the cursor query in loadCardSummary; it stays null if the catch below
     * is reached, and a null projection makes the query return all columns.
     */
    static String[] cardColumns;
    static {
        try {
            cardColumns = new String[]{XorStringDecoder.decodeString("", -8), XorStringDecoder.decodeString("", 6), XorStringDecoder.decodeString("", 2255), XorStringDecoder.decodeString("", 39), XorStringDecoder.decodeString("", 61), XorStringDecoder.decodeString("", 247)};
        } catch (AssetsInstanceImpl$ArrayOutOfBoundsException unused) {
        }
    }

    Context context;
    MessageCatalog cardHelper;

    /**
     * pass in a context and a MessageCatalog object
     */
    public CardSummaryRepository(Context context, MessageCatalog cardHelper){
        this.context = context;
        this.cardHelper = cardHelper;
    }

    /**
     * Looks up the entry map of a fixed section for the given key
     */
    @Override
    public Map<String, Object> getCardsByPrefix(String type){
        // The section name is a fixed decoded value, so only the key varies between calls; the
        // result is whatever MessageCatalog returns for that pair.
        return cardHelper.getEntryMap(context, StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : 3, ""), type);
    }

    /**
     * Looks up the entry map of a second fixed section for the given key
     */
    @Override
    public Map<String, Object> getCardsBySuffix(String variant){
        return cardHelper.getEntryMap(context, StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : 575, ""), variant);
    }

    /**
     * Calls getEntryMap
     */
    @Override
    public Map<String, Object> getCardsFor(String type, String variant) {
        try {
            // Section and key come straight from the caller; null is returned only when the caught
            // exception type is thrown, so callers must handle a null map.
            return cardHelper.getEntryMap(context, type, variant);
        } catch (AssetsInstanceImpl$ArrayOutOfBoundsException unused) {
            return null;
        }
    }

    @Override
    public Object loadCardSummary(String accountNumber, String locale) {
        CardSummaryModel cardModel = new CardSummaryModel();
        ContentResolver cr = context.getContentResolver();
        Uri uri = CardsProvider.CARDS_URI;
        // The selection is built as prefix, then account number, then suffix, and is passed with
        // null selection arguments.
        StringBuilder sbAccountSelection = new StringBuilder();
        sbAccountSelection.append(Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString("", 165));
        sbAccountSelection.append(accountNumber);
        sbAccountSelection.append(Integer.parseInt("") != 0 ? null : "");
        Cursor c = cr.query(uri, cardColumns, sbAccountSelection.toString(), null, null);
        if (c != null) {
            // Every matching row overwrites the same model fields, so with several rows the model
            // holds the last row's values, and with no rows it stays empty.
            while (c.moveToNext()) {
                cardModel.setUsrName(c.getString(c.getColumnIndex(Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString("", 3))));
                String cardType = Integer.parseInt("") != 0 ? null : c.getString(c.getColumnIndex(XorStringDecoder.decodeString("", 4)));
                String cardNumber = c.getString(c.getColumnIndex(Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString("", 3)));
                if (Integer.parseInt("") == 0) {
                    cardNumber = cardNumber.replace(" ", "");
                }
                // Keeps only the last four characters once the space-stripped number is longer
                // than five, e.g. "4111 1111 1111 1234" becomes "4111111111111234" and then
                // "1234"; a five-character number is kept whole.
                if (cardNumber.length() > 5) {
                    cardNumber = cardNumber.substring(cardNumber.length() - 4);
                }
                // Both labels join the localized card type and the shortened number, differing
                // only in the connecting string resource.
                cardModel.setCardTypeWithNumber(MessageCatalog.lookupText(context, cardType, locale) + context.getString(R.string.app_global_placeholderEndingIn_text) + cardNumber);
                if (Integer.parseInt("") == 0) {
                    cardModel.setCardTypeWithNumber1(MessageCatalog.lookupText(context, cardType, locale) + context.getString(R.string.app_card_number_prefix_text) + cardNumber);
                }

                cardModel.setCurrencySymbol(OnDotAppUtils.getCurrencySymbol(context, c.getString(c.getColumnIndex(XorStringDecoder.decodeString("", 4))), locale));
            }

            // The cursor is closed after reading; a null cursor skips all reading and the empty
            // model is still returned.
            if (!c.isClosed()) {
                c.close();
            }
        }
        return cardModel;
    }
}
