package com.beltera.mcs.dcs.cardissuance.data.model;

public class CreditDecisioningResponse extends BaseDcsResponse {
}
