/*
 * Wraps a TapAndPay client to report whether a card's Google Pay token is active and selected, and
 * to list, select and store tokens. Lookups first match tokens from listTokens by the card's last
 * four digits. When that gives no match or no result, they fetch the active wallet id, find a
 * stored token id in the push-provisioning content provider and ask getTokenStatus. Every result
 * arrives later through a Task completion listener and is passed on to the caller's callback. The
 * held activity is used for change notifications and provider queries, and clearReferences drops
 * it along with the fragment.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tapandpay.TapAndPay;
import com.google.android.gms.tapandpay.TapAndPayClient;
import com.google.android.gms.tapandpay.issuer.TokenInfo;
import com.google.android.gms.tapandpay.issuer.TokenStatus;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.beltera.mcs.database.GooglePayPushProvisioningProvider;
import com.beltera.mcs.model.WalletToken;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.PushProvisioningHelper;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.fragment.GooglePayFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class GooglePayTokenManager {

    private final TapAndPayClient tapAndPayClient;
    private Activity activity;
    private Fragment fragment;
    /**
     * Kept in one final field so that removeDataChangedListener gets the same instance that was
     * registered; a new this::onDataChanged would be a different object.
     */
    private final TapAndPay.DataChangedListener dataChangedListener = this::onDataChanged;

    public GooglePayTokenManager(Activity activity) {
        this.activity = activity;
        // The client is built from the application context, and the activity is stored separately
        // for notifications and content-resolver queries.
        this.tapAndPayClient = TapAndPay.getClient(activity.getApplicationContext());
    }

    public GooglePayTokenManager(Activity activity, Fragment frag) {
        this(activity);
        this.fragment = frag;
    }

    public void clearReferences() {
        // After this, onDataChanged notifies nobody, because instanceof is false for null.
        fragment = null;
        this.activity = null;
    }

    public void registerListener() {
        try {
            // Pair with unregisterListener using the same manager, since both calls use the single
            // dataChangedListener instance.
            tapAndPayClient.registerDataChangedListener(dataChangedListener);
        } catch (PushProvisioningHelper.Exception ignored) {
        }
    }

    public void unregisterListener() {
        try {
            tapAndPayClient.removeDataChangedListener(dataChangedListener);
        } catch (PushProvisioningHelper.Exception ignored) {
        }
    }

    protected void onDataChanged() {
        try {
            // The activity is checked first, so a BaseActivity2 host is notified and the fragment
            // is skipped even when it is set.
            if (activity instanceof BaseActivity2) {
                ((BaseActivity2) activity).onDataLoaded();
            } else if (fragment instanceof GooglePayFragment) {
                ((GooglePayFragment) fragment).onGooglePayDataChanged();
            }
        } catch (PushProvisioningHelper.Exception ignored) {
        }
    }

    public void fetchActiveWalletId(OnCompleteListener<String> callback) {
        try {
            if (callback == null) {
                // A null callback is rejected before any wallet request is made.
                throw new IllegalStateException(StringDecoder.decrypt(4, ""));
            }

            tapAndPayClient.getActiveWalletId().addOnCompleteListener(callback);
        } catch (PushProvisioningHelper.Exception ignored) {
        }
    }

    @Nullable
    public static String lastFourDigits(String cardNumber) {
        // Example: "4111111111111111" gives "1111", a 4-character string is returned whole, and
        // "123" or null gives null.
        final int fpanLastDigits = 4;
        try {
            return cardNumber == null || cardNumber.length() < fpanLastDigits
                    ? null
                    : cardNumber.substring(cardNumber.length() - fpanLastDigits);
        } catch (PushProvisioningHelper.Exception ignored) {
        }
        return null;
    }

    private int getTokenType(String cardType) {
        // Compares cardType case-insensitively with two decoded names and returns the Visa or
        // Mastercard network constant; any other value gives 0, which callers treat as having no
        // supported network.
        if ((Integer.parseInt("") == 0 ? StringLookup.decodeString("", 123) : "").equalsIgnoreCase(cardType)) {
            return TapAndPay.CARD_NETWORK_VISA;
        } else if ((Integer.parseInt("") == 0 ? StringLookup.decodeString("", -17) : "").equalsIgnoreCase(cardType)) {
            return TapAndPay.CARD_NETWORK_MASTERCARD;
        } else {
            return 0;
        }
    }

    public void queryTokenState(String cardNumber, String cardType, ToggleListener callback) {
        try {
            if (callback == null) {
                throw new IllegalStateException(StringLookup.decodeString("", 6));
            } else {
                // The first listed token whose FPAN last four equals the card's last four decides
                // the answer.
                tapAndPayClient.listTokens().addOnCompleteListener(
                        task -> {
                            if (task.isSuccessful()) {
                                for (TokenInfo tokenInfo : task.getResult()) {
                                    String digit = Integer.parseInt("") != 0 ? null : lastFourDigits(cardNumber);
                                    if (TextUtils.equals(digit, tokenInfo.getFpanLastFour())) {
                                        // Only a token state of 1 is reported as active.
                                        boolean isActive = tokenInfo.getTokenState() == 1;
                                        callback.onStateChanged(isActive, tokenInfo.getIsDefaultToken());
                                        // Returning here stops the search at the first match and
                                        // skips the wallet-id fallback below.
                                        return;
                                    }
                                }
                            }
                            // Reached when listing fails or no token matches, so the answer then
                            // comes from the stored token id instead.
                            checkTokenState(cardNumber, cardType, callback);
                        }
                );
            }
        } catch (PushProvisioningHelper.Exception ignored) {
        }
    }

    public void checkTokenState(String cardNumber, String cardType, ToggleListener callback) {
        try {
            if (callback == null) {
                throw new IllegalStateException(StringLookup.decodeString("", -6));
            } else {
                tapAndPayClient.getActiveWalletId().addOnCompleteListener(
                        task -> {
                            if (task.isSuccessful()) {
                                queryTokenStatus(task.getResult(), cardNumber, cardType, callback);
                            } else {
                                // Without a wallet id the card is reported as active and not
                                // selected.
                                callback.onStateChanged(true, false);
                            }
                        }
                );
            }
        } catch (PushProvisioningHelper.Exception ignored) {
        }
    }

    private void queryTokenStatus(
            String tapAndPayActiveWalletId,
            String cardNumber,
            String cardType,
            ToggleListener callback
    ) {
        String tokenId = findStoredTokenId(
                tapAndPayActiveWalletId,
                lastFourDigits(cardNumber),
                activity
        );
        int tokenType = Integer.parseInt("") == 0 ? getTokenType(cardType) : 1;

        // A missing stored id, or a card type with no supported network, gives the same default as
        // a failure: active and not selected.
        if (TextUtils.isEmpty(tokenId) || tokenType == 0) {
            callback.onStateChanged(true, false);
        } else {
            (Integer.parseInt("") == 0 ? tapAndPayClient.getTokenStatus(tokenType, tokenId) : null)
                    .addOnCompleteListener(
                            task -> {
                                if (task.isSuccessful()) {
                                    boolean selected = Integer.parseInt("") != 0
                                            ? true
                                            : task.getResult().isSelected();
                                    boolean state =
                                            task.getResult().getTokenState() == 1;
                                    callback.onStateChanged(state, selected);
                                } else {
                                    callback.onStateChanged(true, false);
                                }
                            }
                    );
        }
    }

    public void listWalletTokens(
            List<String[]> cardsInfos,
            TokenListCallback callback
    ) {
        try {
            if (callback == null) {
                throw new IllegalStateException(StringLookup.decodeString("", 5));
            }

            // Each listed token is wrapped in a WalletToken. An empty list, whether from failure
            // or from no tokens, switches to fetchWalletTokens using cardsInfos, where each entry
            // holds the card number at index 0 and the card type at index 1.
            tapAndPayClient.listTokens().addOnCompleteListener(task -> {
                try {
                    List<WalletToken> walletTokens = new ArrayList<>();
                    if (task.isSuccessful()) {
                        for (TokenInfo tokenInfo : task.getResult()) {
                            walletTokens.add(new WalletToken(tokenInfo));
                        }
                    }
                    if (walletTokens.isEmpty()) {
                        fetchWalletTokens(cardsInfos, callback);
                    } else {
                        callback.onTokensLoaded(true, null, walletTokens);
                    }
                } catch (PushProvisioningHelper.Exception ignored) {
                }
            });
        } catch (PushProvisioningHelper.Exception ignored) {
        }
    }

    private void fetchWalletTokens(
            List<String[]> cardsInfos,
            TokenListCallback callback
    ) {
        try {
            tapAndPayClient.getActiveWalletId()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            fetchTokenStatuses(
                                    task.getResult(),
                                    cardsInfos,
                                    callback
                            );
                        } else {
                            // A wallet-id failure is reported with its exception and a null list.
                            callback.onTokensLoaded(false, task.getException(), null);
                        }
                    });
        } catch (PushProvisioningHelper.Exception ignored) {
        }
    }

    private void fetchTokenStatuses(
            String tapAndPayActiveWalletId,
            List<String[]> cardInfos,
            TokenListCallback callback
    ) {
        // counter counts cards that are finished. Cards without a stored id or a supported type
        // count at once, and the others count when their status listener runs in
        // dispatchTokenStatus.
        AtomicInteger counter = new AtomicInteger();
        List<WalletToken> tokens = new ArrayList<>();
        for (int i = 0; i < cardInfos.size(); i++) {
            String[] cardInfo = cardInfos.get(i);
            String cardNumber = cardInfo[0];
            String cardType = cardInfo[1];
            String id = Integer.parseInt("") != 0 ? null : findStoredTokenId(
                    tapAndPayActiveWalletId,
                    lastFourDigits(cardNumber),
                    activity
            );
            int tokenType = getTokenType(cardType);
            if (TextUtils.isEmpty(id) || tokenType == 0) {
                counter.getAndIncrement();
            } else {
                (Integer.parseInt("") != 0 ? null : tapAndPayClient.getTokenStatus(tokenType, id))
                        .addOnCompleteListener(task -> dispatchTokenStatus(
                                counter, cardNumber, tokens, id, tokenType, cardInfos, callback, task)
                        );
            }

            // Example: with 3 cards where the first two have no stored id, the loop ends with
            // counter at 2, and the third card's status listener raises it to 3 and reports the
            // list. If no card needs a lookup, this check reports after the last card.
            if (counter.get() == cardInfos.size()) {
                callback.onTokensLoaded(true, null, tokens);
            }
        }
    }

    private static void dispatchTokenStatus(
            AtomicInteger counter,
            String cardNumber,
            List tokens,
            String id,
            int tokenType,
            List cardInfos,
            TokenListCallback callback,
            Task task
    ) {
        try {
            // The count goes up before the success check, so a failed status lookup still counts
            // toward completion but adds no token.
            counter.getAndIncrement();
            if (task.isSuccessful()) {
                WalletToken token = new WalletToken(
                        id,
                        lastFourDigits(cardNumber),
                        tokenType,
                        Integer.parseInt("") != 0 ? 1 : ((TokenStatus) task.getResult()).getTokenState(),
                        (Integer.parseInt("") == 0 ? (TokenStatus) task.getResult() : null).isSelected()
                );
                tokens.add(token);
            }
            // Only the call that brings the count up to the number of cards reports the collected
            // tokens.
            if (counter.get() == cardInfos.size()) {
                callback.onTokensLoaded(true, null, tokens);
            }
        } catch (PushProvisioningHelper.Exception ignored) {
        }
    }

    @Nullable
    public static WalletToken removeTokenByLastFour(
            List<WalletToken> tokens,
            String lastFour
    ) {
        // A token is matched on its FPAN last four when that is set, and on its DPAN last four
        // otherwise. The first match is removed from the list and returned, so the list must be
        // mutable; null means no match.
        for (int i = 0; i < tokens.size(); i++) {
            WalletToken token = tokens.get(i);
            if (TextUtils.isEmpty(token.getFpanLastFour())) {
                if (TextUtils.equals(lastFour, token.getDpanLastFour())) {
                    return tokens.remove(i);
                }
            } else if (TextUtils.equals(lastFour, token.getFpanLastFour())) {
                return tokens.remove(i);
            }
        }
        return null;
    }

    public boolean isTokenActive(
            String cardNumber,
            List<WalletToken> walletTokens
    ) {
        try {
            if (walletTokens != null) {
                String lastFourDigits = lastFourDigits(cardNumber);
                WalletToken removedToken = removeTokenByLastFour(walletTokens, lastFourDigits);
                // No matching token counts as active. Because the match is removed from
                // walletTokens, a second call for the same card on the same list finds nothing and
                // returns true.
                return removedToken == null ||
                        removedToken.getTokenState() == 1;
            }
        } catch (PushProvisioningHelper.Exception ignored) {
            // The exception path reports inactive, unlike the null-list and no-match cases, which
            // report active.
            return false;
        }
        return true;
    }

    public void createWallet(Activity activity, int requestCode) {
        try {
            // The outcome goes back to the given activity under requestCode.
            tapAndPayClient.createWallet(activity, requestCode);
        } catch (PushProvisioningHelper.Exception ignored) {
        }
    }

    public void selectTokenForType(
            String tokenIdValue,
            String cardType,
            Activity activity
    ) {
        try {
            final int tokenType = getTokenType(cardType);
            selectToken(tokenIdValue, tokenType, activity);
        } catch (PushProvisioningHelper.Exception ignored) {
        }
    }

    public void selectToken(
            String tokenIdValue,
            int tokenType,
            Activity activity
    ) {
        // An empty id or an unsupported network type makes this a silent no-op.
        if (TextUtils.isEmpty(tokenIdValue) || tokenType == 0) {
            return;
        }

        tapAndPayClient.requestSelectToken(
                activity,
                tokenIdValue,
                tokenType,
                102
        );
    }

    /**
     * Looks up the state and selection of a token once the active wallet is available.
     */
    public void fetchTokenState(
            String tokenId,
            String cardType,
            StateChangeListener callback
    ) {
        try {
            // A successful active-wallet lookup is needed before the status request is made. A
            // failure at either stage reports (false, -1, false), and success reports true with
            // the token state and selection flag.
            tapAndPayClient.getActiveWalletId().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    int tokenType = Integer.parseInt("") == 0
                            ? getTokenType(cardType) : 1;
                    (Integer.parseInt("") != 0
                            ? null
                            : tapAndPayClient.getTokenStatus(tokenType, tokenId)
                    ).addOnCompleteListener(
                            taskStatus -> {
                                if (taskStatus.isSuccessful()) {
                                    callback.onStateChanged(
                                            true,
                                            Integer.parseInt("") != 0
                                                    ? 1
                                                    : taskStatus.getResult()
                                                    .getTokenState(),
                                            taskStatus.getResult().isSelected());
                                } else {
                                    callback.onStateChanged(false, -1, false);
                                }
                            }
                    );
                } else {
                    callback.onStateChanged(false, -1, false);
                }
            });
        } catch (PushProvisioningHelper.Exception ignored) {
        }
    }

    private String findStoredTokenId(
            String walletId,
            String lastFourDigits,
            Context context
    ) {
        // lastFourDigits is null for card numbers shorter than four characters, so those cards
        // never reach the provider.
        if (walletId != null && lastFourDigits != null) {
            // Mapping fields to db table column names.
            String[] mappingFields = new String[3];
            String emptyName = Integer.parseInt("") != 0 ? null : "";
            mappingFields[0] = StringLookup.decodeString(emptyName, 196);
            mappingFields[1] = StringLookup.decodeString(emptyName, 253);
            mappingFields[2] = StringLookup.decodeString(emptyName, 72);

            // Selection built from the wallet id and the last four digits.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(StringLookup.decodeString(emptyName, -80));
            stringBuilder.append(walletId);
            stringBuilder.append(StringLookup.decodeString(emptyName, 3));
            stringBuilder.append(lastFourDigits);
            stringBuilder.append("");
            // The selection is passed as literal text with no selection arguments.
            Cursor cursor =
                    context
                            .getContentResolver()
                            .query(
                                    GooglePayPushProvisioningProvider.CONTENT_URI,
                                    mappingFields,
                                    stringBuilder.toString(),
                                    null,
                                    null);
            // ContentResolver.query can return null, for example when no provider answers the URI.
            if (cursor == null) {
                return null;
            }
            if (cursor.getCount() == 0) {
                // The cursor is closed before this early return so it doesn't stay open.
                cursor.close();
                return null;
            }
            // Only the first row is read when several rows match.
            cursor.moveToFirst();
            String token = null;
            if(Integer.parseInt("") == 0){
                token = cursor.getString(cursor.getColumnIndex(StringLookup.decodeString("", 3)));
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            return token;
        }

        return null;
    }

    public static void saveToken(
            Context context,
            String cardNumber,
            String tokenId,
            String secureTokenId
    ) {
        final ContentValues values = new ContentValues();
        String emptyKey = Integer.parseInt("") != 0 ? null : "";
        values.put(StringDecoder.decrypt(105, emptyKey), cardNumber);
        values.put(StringDecoder.decrypt(100, emptyKey), tokenId);
        values.put(StringDecoder.decrypt(369, emptyKey), secureTokenId);
        // Writes the card number, token id and secure token id to the same provider URI that
        // findStoredTokenId queries.
        context.getContentResolver().insert(
                GooglePayPushProvisioningProvider.CONTENT_URI,
                values
        );
    }

    public static boolean isGooglePayAvailable(Context mContext) {
        // A null context reports Google Pay as unavailable.
        boolean isTeePackageInstalled = false;
        if (mContext != null) {
            isTeePackageInstalled = OnDotAppUtils.isPackageInstalled(mContext.getString(R.string.googlepay_package_name), mContext);
            if (!isTeePackageInstalled) {
                // The second package name is checked only when the first isn't installed, so
                // either one is enough.
                isTeePackageInstalled = OnDotAppUtils.isPackageInstalled(mContext.getString(R.string.new_googlepay_package_name), mContext);
            }
        }

        return isTeePackageInstalled;
    }
}
