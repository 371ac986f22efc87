/*
 * Declares an unchecked exception type that adds nothing to RuntimeException.
 */
package com.beltera.mcs.views.cardonfile;

public class COFMerchantRecyclerAdapter$Exception extends RuntimeException {
}
