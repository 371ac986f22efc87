/*
 * Declares no members, so implementing it only tags a type.
 */
package com.torrator.android.dyscan;

public interface ScanMarker {
}
