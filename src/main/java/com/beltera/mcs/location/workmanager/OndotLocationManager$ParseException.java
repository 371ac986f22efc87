/*
 * Unchecked exception that adds no members to RuntimeException.
 */
package com.beltera.mcs.location.workmanager;

public class OndotLocationManager$ParseException extends RuntimeException {}
