/*
 * Running it calls the view's callback onSuccess with the card given at construction.
 */
package com.torrator.android.dyscan;

public final class OnSuccessRunnable implements Runnable {
    public final DyScanView view;
    public final CreditCard card;

    public OnSuccessRunnable(DyScanView view, CreditCard card) {
        this.view = view;
        this.card = card;
    }

    @Override
    public final void run() {
        view.callback.onSuccess(card);
    }
}
