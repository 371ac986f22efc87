/*
 * An unchecked exception with no message, cause or fields.
 */
package com.beltera.mcs.views.scancard;

public class ScanCardManager$ArrayOutOfBoundsException extends RuntimeException {
}
