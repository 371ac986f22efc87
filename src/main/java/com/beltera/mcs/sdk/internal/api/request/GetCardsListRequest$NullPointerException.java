/*
 * An unchecked exception type with no fields, constructors or methods.
 */
package com.beltera.mcs.sdk.internal.api.request;

public class GetCardsListRequest$NullPointerException extends RuntimeException {
}
