/*
 * An unchecked exception type that adds nothing to RuntimeException itself.
 */
package com.beltera.mcs.widgets;

public class ScrollerCustomDuration$ArrayOutOfBoundsException extends RuntimeException{}
