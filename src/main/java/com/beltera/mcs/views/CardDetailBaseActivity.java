package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.loader.content.Loader;

import com.beltera.mcs.CardRowRenderer;
import com.beltera.mcs.AppRatingPromptHandler;
import com.beltera.mcs.FeatureCodeCalculator;
import com.beltera.mcs.GooglePayTokenManager;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.TransactionItem;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptEvent;
import com.beltera.mcs.views.cardonfile.COFMerchantActivity;
import com.beltera.mcs.widgets.RowActionView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared base class for card detail screens. Holds common fields (card data,
 * action rows, header labels), handles the action rows (register, close,
 * merchant, transactions, contact), the default-card result dialog and
 * navigation back to the card detail screen.
 */
public abstract class CardDetailBaseActivity extends BaseActivity2
        implements View.OnClickListener {

    protected boolean isDefault = false;
    protected GooglePayTokenManager cardListener;
    protected String cardLabel;
    protected String cardGroupId;
    protected String cardNumber;
    protected String cardHolderName;
    protected String cardExpiry;
    protected String cardType;
    protected String cardBrand;
    protected String cardPno;
    protected String cardId = null;
    protected OndotCard card;
    protected String resultValue;
    protected RowActionView registrationRow;
    protected RowActionView closeRow;
    protected LinearLayout merchantRow;
    protected LinearLayout transactionsRow;
    protected TextView backLabel;
    protected LinearLayout infoRow;
    protected LinearLayout footerRow;
    protected TextView contactLink;
    protected TextView titleLabel;
    protected LinearLayout cardContainer;
    protected HashMap<String, View> viewCache = new HashMap<>();
    protected List<TransactionItem> cardRows = null;
    protected boolean featureEnabled;

    @Override
    public void setupLayout() {
    }

    /**
     * Rebuilds the rows inside {@link #cardContainer}. Queries the rows when
     * none are loaded yet, renders card rows via
     * {@link com.beltera.mcs.CardRowRenderer} and adds the other rows
     * from the matching cached view in {@link #viewCache}.
     *
     * @param queryTerm current search term (may be empty)
     */
    private void refreshRows(String queryTerm) {
        if (cardRows == null || cardRows.isEmpty()) {
            cardRows =
                    queryLinks(XorStringDecoder.decodeString("", -80), queryTerm, cardId);
        }

        cardContainer.removeAllViews();
        if (cardRows != null && !cardRows.isEmpty()) {

            for (TransactionItem row : cardRows) {

                if (row != null) {

                    if (row.isCardRow()) {
                        CardRowRenderer.getInstance().addRow(this,
                                row.getRowType(), false, false, cardContainer, row,
                                dynamicLinkCallback);
                    } else {
                        if (row.getKey() != null) {

                            View rowView = viewCache.get(row.getKey());

                            if (rowView != null) {
                                cardContainer.addView(rowView);
                            }

                        }
                    }
                }
            }
        }

    }

    /**
     * Fetches the rows for the given term and re-renders them once the
     * answer for that same term arrives.
     *
     * @param queryTerm the term to fetch rows for
     */
    protected void loadLinks(String queryTerm) {
        try {
            showLinks(this, queryTerm, cardId, (key, rows, success) -> {
                if (key.equalsIgnoreCase(queryTerm)) {
                    cardRows = rows;
                    refreshRows(queryTerm);
                }
            });
        } catch (StatusActivity.ArrayOutOfBoundsException ignored) {
        }
    }

    /**
     * Shows the result dialog of the set-as-default request (request code 102).
     *
     * @param resultCode the activity result code
     */
    private void showDefaultCardResult(int resultCode) {

        String message = resultCode == Activity.RESULT_OK ?
                String.format(getResources().getString(R.string.app_text_card__is_set_as_default),
                        MessageCatalog.lookupText(getApplicationContext(), cardType, cardGroupId),
                        cardNumber.substring(cardNumber.length() - 4)) :
                getResources().getString(R.string.app_text_card__could_not_set_as_default);

        showResultDialog(resultCode, message);
    }

    /**
     * Shows the result dialog; on RESULT_OK confirming it triggers the
     * app-rating prompt event.
     *
     * @param resultCode activity result code
     * @param message body message
     */
    private void showResultDialog(final int resultCode, String message) {
        try {
            OnDotDialogUtils.showDialog(this, new NoOpListener() {
                @Override
                public void onStart() {
                    if (resultCode == Activity.RESULT_OK) {
                        AppRatingPromptHandler.getInstance(CardDetailBaseActivity.this)
                                .promptForEvent(AppRatingPromptEvent.DEFAULT_CARD_SET, true);
                    }
                }

                public void onCancel() {
                }

                public void onDismiss() {
                }

            }, getString(R.string.app_appName_value), message,
                    getString(R.string.app_global_ok_text), null, null);
        } catch (StatusActivity.ArrayOutOfBoundsException ignored) {
        }
    }

    /**
     * Opens the registration screen for this card through the menu helper
     * and waits for its result (request code 200).
     */
    private void startRegistration() {
        Intent intent = new Intent(this, UserRegistrationActivity.class);
        intent.putExtra(XorStringDecoder.decodeString("", 189), UserRegistrationActivity.RegistrationState.REGISTER);
        intent.putExtra(XorStringDecoder.decodeString("", 851), cardId);
        intent.putExtra(XorStringDecoder.decodeString("", 1), cardNumber);
        intent.putExtra(XorStringDecoder.decodeString("", 6), cardPno);
        intent.putExtra(XorStringDecoder.decodeString("", 86), cardType);
        intent.putExtra(XorStringDecoder.decodeString("", 2021), cardHolderName);
        intent.putExtra(XorStringDecoder.decodeString("", 451), cardGroupId);
        getMenuHelper().launchForResult(intent, 200, this);
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    /**
     * Dispatches clicks on the action rows of this base (close, back,
     * merchant, contact, transactions, registration).
     *
     * @param v the clicked view
     */
    @Override
    public void onClick(View v) {
        if (v == closeRow || (backLabel != null && v == backLabel)) {
            navigateBack();
        } else if (v == merchantRow) {
            openMerchant();
        } else if (v == contactLink) {
            openContactUs();
        } else if (v == transactionsRow){
            openTransactions();
        } else if (v == registrationRow) {
            startRegistration();
        }
    }

    /**
     * Handles results from {@link #startRegistration} (request code 200) and
     * the set-as-default request (request code 102). For request 200, passes
     * the returned value on to {@link #cardListener}.
     *
     * @param requestCode the host-defined request code
     * @param resultCode the activity result code
     * @param data the returned intent
     */
    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode,
                                        Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);

        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                resultValue = data.getStringExtra(XorStringDecoder.decodeString("", 178));

                if (cardListener != null) {
                    cardListener.selectTokenForType(resultValue, null, this);
                }
            }
        } else if (requestCode == 102) {
            showDefaultCardResult(resultCode);
        }
    }


    /**
     * Opens the {@link TransactionActivity} for this card with the card's
     * identifying extras.
     */
    protected void openTransactions() {
        Intent transactionintent = new Intent(this, TransactionActivity.class);
        transactionintent.putExtra(StringDecryptor.decrypt(5, ""), StringDecryptor.decrypt(85, ""));

        transactionintent.putExtra(StringDecryptor.decrypt(25, ""), cardId);
        transactionintent.putExtra(StringDecryptor.decrypt(1643, ""), cardNumber);
        transactionintent.putExtra(StringDecryptor.decrypt(123, ""), cardType);
        transactionintent.putExtra(StringDecryptor.decrypt(3, ""), cardBrand);
        transactionintent.putExtra(StringDecryptor.decrypt(-19, ""), cardHolderName);
        transactionintent.putExtra(StringDecryptor.decrypt(-29, ""), cardGroupId);
        startActivity(transactionintent);

    }

    /**
     * Navigates back to the card-detail screen for this card. Uses the
     * {@link CardAppSDK#isNavigationSupported} path when available,
     * otherwise falls back to launching {@link CardDetailFragmentActivity}
     * directly.
     */
    protected void navigateBack() {
        if (CardAppSDK.isNavigationSupported()) {
            CardAppScreenParams params = new CardAppScreenParams(1);
            params.addParams(StringDecryptor.decrypt(3, ""), cardId);
            LandingPageDecider.navigate(params);
        } else {
            Intent intent = new Intent(this, CardDetailFragmentActivity.class);
            intent.putExtra(StringDecryptor.decrypt(6, ""), cardId);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Launches the merchant screen ({@link COFMerchantActivity})
     * carrying the card's identifying extras.
     */
    protected void openMerchant() {
        Intent intentMerchant = new Intent(this, COFMerchantActivity.class);
        intentMerchant.putExtra(StringDecryptor.decrypt(1769, ""), cardId);
        intentMerchant.putExtra(StringDecryptor.decrypt(3, ""), cardLabel);
        intentMerchant.putExtra(StringDecryptor.decrypt(42, ""), true);
        intentMerchant.putExtra(StringDecryptor.decrypt(6, ""), cardGroupId);
        startActivity(intentMerchant);
    }

    /**
     * Opens the contact-us help screen
     * ({@link com.beltera.mcs.views.ContactUs}).
     */
    protected void openContactUs() {
        try {
            Intent intent = new Intent(this, ContactUs.class);
            intent.putExtra(XorStringDecoder.decodeString("", 53), 1);
            startActivity(intent);
        } catch (StatusActivity.ArrayOutOfBoundsException ignored) {
        }

    }

    /**
     * Reads the feature flag from
     * {@link com.beltera.mcs.utils.FeatureFlagStore} before delegating
     * to the parent {@code onCreate}.
     *
     * @param savedInstanceState optional saved state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FeatureFlagStore featureFlagStore = FeatureFlagStore.getInstance(this);
        featureEnabled = featureFlagStore.isFeatureEnabled(StringDecryptor.decrypt(16, ""));
        super.onCreate(savedInstanceState);

    }

    /**
     * No-op loader reset.
     *
     * @param loader the loader being reset
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Re-queries the rows for the given filter and re-renders them.
     *
     * @param queryTerm the filter text
     */
    protected void fetchLinksForFilter(String queryTerm) {
        cardRows = queryLinks(StringDecryptor.decrypt(-2, ""), queryTerm,
                cardId);
        refreshRows(queryTerm);
    }

    /**
     * Extracts the text to show from one link-data map row: either a value
     * stored in the map, or a catalog text (filled as a template when the
     * map carries a fill value), otherwise an empty string.
     *
     * @param map the data-map row
     * @return field text, or empty
     */
    protected String resolveFieldValue(Map<String, Object> map) {
        if (map == null) {
            return "";
        }

        String value = "";

        if (map.containsKey(StringDecryptor.decrypt(2021, "")) && map.get(StringDecryptor.decrypt(5, "")) != null && map.get(StringDecryptor.decrypt(5, "")).toString().length() > 0) {
            value = map.get(StringDecryptor.decrypt(60, "")).toString();
        } else {
            if (map.containsKey(StringDecryptor.decrypt(5, "")) && map.get(StringDecryptor.decrypt(6, "")) != null) {
                value = MessageCatalog.getInstance().getFormattedText(getApplicationContext(), map.get(StringDecryptor.decrypt(8, "")).toString(), null);

                if (map.containsKey(StringDecryptor.decrypt(3, "")) && value.contains(StringDecryptor.decrypt(150, ""))) {
                    value = MessageCatalog.fillTemplate(value, map.get(StringDecryptor.decrypt(4, "")));
                }
            }
        }

        return value;
    }

    /**
     * Binds the activity's instance fields from the cursor row and builds the
     * {@link OndotCard} POJO.
     *
     * @param cursor the cursor row
     */
    protected void bindCursor(Cursor cursor){
        cardLabel = cursor.getString(cursor
                .getColumnIndex(XorStringDecoder.decodeString("", -5)));
        cardGroupId = cursor.getString(cursor
                .getColumnIndex(XorStringDecoder.decodeString("", 595)));
        cardNumber = cursor.getString(cursor
                .getColumnIndex(XorStringDecoder.decodeString("", 5)));
        cardType = cursor.getString(cursor
                .getColumnIndex(XorStringDecoder.decodeString("", 49)));
        cardHolderName = cursor.getString(cursor
                .getColumnIndex(XorStringDecoder.decodeString("", 5)));

        cardBrand = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decodeString("", 106)));
        cardLabel = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decodeString("", 3)));
        cardExpiry = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decodeString("", 4)));

        int isdefault = cursor.getInt(cursor.getColumnIndex(XorStringDecoder.decodeString("", 25)));

        if (isdefault == 1) {
            isDefault = true;
            cardPno = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decodeString("", 18)));
        }
        card = new OndotCard();
        card.setcardId(cardId);
        card.setCardGroupId(cardGroupId);
        card.setcardUserName(cardHolderName);
        card.setCardNumber(cardNumber);
        card.setcardType(cardType);
        card.setCardExp(cardExpiry);
        card.setPno(cardPno);

    }

    /**
     * Returns the value computed for this activity by
     * {@link com.beltera.mcs.FeatureCodeCalculator}.
     *
     * @return the computed value
     */
    protected int getLoginViewId(){
        int featureCode = FeatureCodeCalculator.computeFeatureCode(this);

        return featureCode;

    }
}
