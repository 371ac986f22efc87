package com.beltera.mcs;

import java.util.List;

/** Turns a list of numbers into the int array that bit helpers take. */
public final class IntArrayConverter {
    public static int[] toIntArray(List<Integer> values) {
        int[] array = new int[values.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = values.get(i);
        }
        return array;
    }
}
