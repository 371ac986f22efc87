/*
 * An empty unchecked exception type; catch clauses can single it out.
 */
package com.beltera.mcs.dynamicworkflow.data.utils;

public class JsonUtils$ParseException extends RuntimeException{}
