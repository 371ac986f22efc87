package com.beltera.mcs.dcs.cardissuance.data.model;

public class UserIdentificationResponse extends BaseDcsResponse {
}
