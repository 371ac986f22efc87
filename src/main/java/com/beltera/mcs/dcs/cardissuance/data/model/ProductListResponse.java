package com.beltera.mcs.dcs.cardissuance.data.model;

public class ProductListResponse extends BaseDcsResponse {
}
