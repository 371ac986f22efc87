/*
 * An unchecked exception that carries no message, cause or state of its own.
 */
package com.beltera.mcs.login;

public class LoginUtils$ParseException extends RuntimeException{}
