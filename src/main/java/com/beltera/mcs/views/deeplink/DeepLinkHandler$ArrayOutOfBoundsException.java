/*
 * Unchecked exception type with no members beyond those RuntimeException provides.
 */
package com.beltera.mcs.views.deeplink;

public class DeepLinkHandler$ArrayOutOfBoundsException extends RuntimeException {
}
