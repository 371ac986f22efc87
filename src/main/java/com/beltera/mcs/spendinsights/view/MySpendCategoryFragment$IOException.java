/*
 * An unchecked exception carrying only its stack trace, with no message, cause or extra fields.
 */
package com.beltera.mcs.spendinsights.view;

public class MySpendCategoryFragment$IOException extends RuntimeException {}
