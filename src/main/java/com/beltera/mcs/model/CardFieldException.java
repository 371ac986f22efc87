/*
 * Unchecked exception with no fields or constructors; OndotCard's accessors catch it.
 */
package com.beltera.mcs.model;

public class CardFieldException extends RuntimeException {

}
