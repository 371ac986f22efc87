/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.torrator.android.dyscan;

public final class CellInfoReader$$ExternalSyntheticApiModelOutline2 {
}
