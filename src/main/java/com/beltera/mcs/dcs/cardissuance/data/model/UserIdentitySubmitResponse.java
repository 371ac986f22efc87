package com.beltera.mcs.dcs.cardissuance.data.model;

public class UserIdentitySubmitResponse extends BaseDcsResponse {
}
