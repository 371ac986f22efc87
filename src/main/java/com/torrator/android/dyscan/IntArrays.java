/*
 * Returns a new array holding the first count entries of the fixed table {1, 2, 3}.
 */
package com.torrator.android.dyscan;

public final class IntArrays {

  public static final int[] DEFAULT_VALUES = new int[] { 1, 2, 3 };

  /**
   * For example, copyPrefix(2) gives {1, 2}. A count above 3 throws IndexOutOfBoundsException, and
   * a negative count throws NegativeArraySizeException.
   */
  public static int[] copyPrefix(int count) {
    int[] result = new int[count];
    System.arraycopy(DEFAULT_VALUES, 0, result, 0, count);
    return result;
  }
}
