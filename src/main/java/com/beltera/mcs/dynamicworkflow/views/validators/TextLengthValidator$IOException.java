/*
 * An empty unchecked exception; despite the name, it is no checked IOException.
 */
package com.beltera.mcs.dynamicworkflow.views.validators;

public class TextLengthValidator$IOException extends RuntimeException{}
