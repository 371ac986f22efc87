package com.beltera.mcs.views.controlsalerts;

/** AlertPreferenceSummary's earlier name; it keeps the exception type that AlertPreferenceSummary catches. */
public class ControlAlertUtility {
    public static class ArrayOutOfBoundsException extends RuntimeException {}
}
