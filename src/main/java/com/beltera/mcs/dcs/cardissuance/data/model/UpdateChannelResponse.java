package com.beltera.mcs.dcs.cardissuance.data.model;

public class UpdateChannelResponse extends BaseDcsResponse {
}
