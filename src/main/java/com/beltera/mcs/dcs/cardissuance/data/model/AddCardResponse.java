package com.beltera.mcs.dcs.cardissuance.data.model;

public class AddCardResponse extends BaseDcsResponse {
}
