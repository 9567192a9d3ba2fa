/*
 * Adapts an array and an IntFunction into an IntConsumer. accept(i) passes the array, the
 * generator and the index to ArrayFiller.fillAt, so feeding it each index 0..n-1 calls fillAt once
 * per slot.
 */
package com.huawei.hms.videoeditor.ui.support;

import java8.util.function.IntConsumer;
import java8.util.function.IntFunction;

public final class ArrayIntConsumer implements IntConsumer {
    public final Object[] array;
    public final IntFunction generator;

    public ArrayIntConsumer(Object[] array, IntFunction generator) {
        this.array = array;
        this.generator = generator;
    }

    public static IntConsumer create(Object[] array, IntFunction generator) {
        return new ArrayIntConsumer(array, generator);
    }

    public void accept(int i) {
        ArrayFiller.fillAt(this.array, this.generator, i);
    }
}
