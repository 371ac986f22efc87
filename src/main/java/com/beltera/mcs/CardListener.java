/*
 * Callback contract for a card screen. It covers selection, refresh, start and cancel, and pushes
 * loading, enabled, error, message, navigation and raw data updates to the UI.
 */
package com.beltera.mcs;

import com.beltera.mcs.model.OndotCard;

import java.util.Map;

public interface CardListener {

    void onCardSelected(OndotCard ondotCard);

    void onRefresh();

    void onStart();

    void onCancel();

    void showError(String str);

    void setLoading(boolean z);

    void showMessage(String str);

    void setEnabled(boolean enabled);

    void navigateTo(String str);

    void onDataReceived(Map map);
}
