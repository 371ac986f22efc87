package com.beltera.mcs.dcs.cardissuance.data.model;

public class TenureChannelResponse extends BaseDcsResponse {
}
