package com.beltera.mcs.dcs.cardissuance.data.model;

public class GetCardRefIdResponse extends BaseDcsResponse {
}
