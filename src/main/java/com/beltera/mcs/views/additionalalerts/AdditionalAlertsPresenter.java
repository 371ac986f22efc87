/*
 * Starts AdditionalAlertIntentService with the card id and a ResultReceiver as extras. load
 * returns nothing; the caller gets results through the receiver it passed in.
 */
package com.beltera.mcs.views.additionalalerts;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.CardSummary;

/** Loads a card's additional alerts: AdditionalAlertIntentService reads them and hands them to the receiver. */
public class AdditionalAlertsPresenter {

    public interface AdditionalAlertsCallbacks {
        void onCardSummaryReceived(CardSummary cardSummary);
    }

    public void load(Context context, String cardId, ResultReceiver receiver, AdditionalAlertsCallbacks callbacks) {
        Intent intent = new Intent(context, AdditionalAlertIntentService.class);
        // The extra keys come from XorStringDecoder, so the service must read them under the same
        // decoded keys.
        intent.putExtra(XorStringDecoder.decode("", 2745), cardId);
        intent.putExtra(XorStringDecoder.decode("", 113), receiver);
        AdditionalAlertIntentService.startAlertWork(context, intent);
    }
}
