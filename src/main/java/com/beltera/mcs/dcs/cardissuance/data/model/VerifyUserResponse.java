package com.beltera.mcs.dcs.cardissuance.data.model;

public class VerifyUserResponse extends BaseDcsResponse {
}
