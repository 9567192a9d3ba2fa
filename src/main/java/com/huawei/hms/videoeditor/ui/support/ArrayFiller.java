package com.huawei.hms.videoeditor.ui.support;

import java8.util.function.IntFunction;

/**
 * Fills one slot of an array from a generator, for ArrayIntConsumer.
 */
public final class ArrayFiller {

    public static void fillAt(Object[] array, IntFunction generator, int i) {
        array[i] = generator.apply(i);
    }
}
