package com.beltera.mcs.dcs.api;

/**
 * Kinds of card-issuance errors: the server answered with an error, it could not be reached, or the
 * customer's details were missing.
 */
public enum ErrorType {
    SERVER_ERROR,
    NETWORK_ERROR,
    CUSTOMER_INFO
}
