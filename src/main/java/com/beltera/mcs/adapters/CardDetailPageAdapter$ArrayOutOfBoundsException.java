/*
 * Top-level RuntimeException subclass, not a nested class despite its $ name.
 */
package com.beltera.mcs.adapters;

public class CardDetailPageAdapter$ArrayOutOfBoundsException extends RuntimeException {}
