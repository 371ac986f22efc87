package com.beltera.mcs.dcs.cardissuance.data.model;

public class VerificationMethodTypeResponse extends BaseDcsResponse {
}
