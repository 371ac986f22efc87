/*
 * View contract for showing tenure channels or an empty state, with ErrorCallback's error
 * handling.
 */
package com.beltera.mcs;

import com.beltera.mcs.dcs.cardissuance.data.model.TenureChannel;

import java.util.List;

public interface TenureListView extends ErrorCallback {
    void showEmpty();
    void showTenures(List<TenureChannel> channels);
}
