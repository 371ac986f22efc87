/*
 * Unchecked exception type that declares no members beyond what RuntimeException provides.
 */
package com.lanlazo.misnap.natives;

public class MiSnapBarcodeScience$ParseException extends RuntimeException {
}
