/*
 * Unchecked marker exception; newInstance catches it and returns null instead.
 */
package com.beltera.mcs.views.cardonfile;

public class MerchantListParseException extends RuntimeException {
}
