/*
 * Unchecked exception without members; CardItemModel's setters catch this type.
 */
package com.beltera.mcs.model;

public class CardItemModelException extends RuntimeException {
}
