package com.beltera.mcs;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.TenureChannelResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.UpdateChannelResponse;

public interface ChannelCallback {

/**
 * Called when tenure channels response is received.
 * @param response Tenure channels response*/
    void onTenureChannelResponse(TenureChannelResponse response);

/**
 * Called when update channel response is received.
 * @param response Update channel response*/
    void onUpdateChannelResponse(UpdateChannelResponse response);

/**
 * Called when an error occurs.
 * @param errorType Type of error
 * @param message Error message*/
    void onTenureError(ErrorType errorType, String message);

/**
 * Called when an error occurs.
 * @param errorType Type of error
 * @param message Error message*/
    void onUpdateError(ErrorType errorType, String message);
}
