/*
 * Unchecked exception type that the card-detail listeners catch and ignore.
 */
package com.beltera.mcs.views.fragment;

public class CardDetailFragment$Exception extends RuntimeException {}
