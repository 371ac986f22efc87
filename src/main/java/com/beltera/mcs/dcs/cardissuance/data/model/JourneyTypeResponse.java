package com.beltera.mcs.dcs.cardissuance.data.model;

public class JourneyTypeResponse extends BaseDcsResponse {
}
