/*
 * An unchecked exception type that declares no members, so it has only the implicit constructor.
 */
package com.beltera.mcs.dcs.api.volley;

public class DcsVolleyRequestBody$ArrayOutOfBoundsException extends RuntimeException {}
