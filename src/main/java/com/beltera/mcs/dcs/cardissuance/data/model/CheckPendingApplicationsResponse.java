package com.beltera.mcs.dcs.cardissuance.data.model;

public class CheckPendingApplicationsResponse extends BaseDcsResponse {
}
