/*
 * Unchecked marker exception with no fields or constructors of its own.
 */
package com.beltera.mcs.views.cardonfile;

public class MerchantRecyclerException extends RuntimeException {
}
