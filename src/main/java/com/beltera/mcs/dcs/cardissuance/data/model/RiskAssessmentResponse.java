package com.beltera.mcs.dcs.cardissuance.data.model;

public class RiskAssessmentResponse extends BaseDcsResponse {
}
