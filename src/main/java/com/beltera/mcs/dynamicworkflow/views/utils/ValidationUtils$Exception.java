/*
 * An unchecked exception with no fields; a throws clause is not required.
 */
package com.beltera.mcs.dynamicworkflow.views.utils;

public class ValidationUtils$Exception extends RuntimeException{}
