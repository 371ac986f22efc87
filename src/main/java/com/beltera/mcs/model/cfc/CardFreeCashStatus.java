/*
 * Empty Serializable type with no fields or methods of its own.
 */
package com.beltera.mcs.model.cfc;

import java.io.Serializable;

public class CardFreeCashStatus implements Serializable {
}
