/*
 * ViewModel that owns one RetryTimer for its whole lifetime, plus a loading flag that the view
 * sets and reads. When the ViewModel is discarded, clearCallback is called on the timer.
 */
package com.beltera.mcs;

import androidx.lifecycle.ViewModel;

import com.beltera.mcs.views.viewmodels.CardDetailViewModel$ParseException;

public class ScopedViewModel extends ViewModel {

    /**
     * Final and built once, so every getRepository call returns the same timer instance.
     */
    private final RetryTimer repository = new RetryTimer(null);
    /**
     * A plain field rather than an observable, so nothing is notified when it changes; readers
     * must call isLoading.
     */
    private boolean loading = false;

    public RetryTimer getRepository() {
        return repository;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    protected void onCleared() {
        try {
            super.onCleared();
            repository.clearCallback();
        } catch (CardDetailViewModel$ParseException ignored) {
        }
    }

    public void setLoading(boolean loading) {
        try {
            this.loading = loading;
        } catch (CardDetailViewModel$ParseException ignored) {
        }
    }
}
