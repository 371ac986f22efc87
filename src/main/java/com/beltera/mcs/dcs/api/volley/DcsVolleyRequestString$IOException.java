/*
 * An unchecked exception that has no state and no constructors beyond the default one.
 */
package com.beltera.mcs.dcs.api.volley;

public class DcsVolleyRequestString$IOException extends RuntimeException {}
