package com.beltera.mcs.dcs.cardissuance.views.constants;

public class DcsUiConstants {

    /** How a product's card is issued: the offer screen (STANDARD) or straight to issuance (ALTERNATE). */
    public enum CARD_ISSUANCE_POLICY {
        STANDARD, ALTERNATE
    }
}
