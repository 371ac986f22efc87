/*
 * Unchecked exception type with no members beyond those RuntimeException provides.
 */
package com.beltera.mcs.views.cardonfile;

public class COFMerchantTypePagerAdapter$NullPointerException extends RuntimeException {
}
