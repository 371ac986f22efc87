/*
 * An unchecked exception type with no fields, constructors or methods.
 */
package com.beltera.mcs.sdk.internal.api.response;

public class GetUserInfoSuccessHandler$ParseException extends RuntimeException {
}
