/*
 * Static bridges for Spliterator.OfLong calls that take an untyped action. The Object is cast to
 * LongConsumer before being forwarded, so any other type throws ClassCastException. trySplit and
 * trySplitRaw make the same call and differ only in their declared return type.
 */
package com.huawei.hms.videoeditor.ui.support;

import java8.util.Spliterator;
import java8.util.function.LongConsumer;

public abstract class LongSpliterator implements Spliterator.OfPrimitive<Long, LongConsumer, Spliterator.OfLong> {
    public static void forEachRemaining(Spliterator.OfLong spliterator, Object action) {
        spliterator.forEachRemaining((LongConsumer) action);
    }

    public static boolean tryAdvance(Spliterator.OfLong spliterator, Object action) {
        return spliterator.tryAdvance((LongConsumer) action);
    }

    public static Spliterator.OfPrimitive trySplit(Spliterator.OfLong spliterator) {
        return spliterator.trySplit();
    }

    public static Spliterator trySplitRaw(Spliterator.OfLong spliterator) {
        return spliterator.trySplit();
    }
}
