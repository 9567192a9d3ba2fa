package com.huawei.hms.videoeditor.ui.support;

import androidx.core.util.Predicate;

/**
 * The and / or / negate combinations and the value match of ValuePredicate.
 */
public final class PredicateDefaults {

    public static Predicate and(Predicate self, Predicate other) {
        return t -> self.test(t) && other.test(t);
    }

    public static Predicate or(Predicate self, Predicate other) {
        return t -> self.test(t) || other.test(t);
    }

    public static Predicate negate(Predicate self) {
        return t -> !self.test(t);
    }

    /**
     * value.equals(candidate), and true when both are null.
     */
    public static boolean matchesValue(Object value, Object candidate) {
        return value == null ? candidate == null : value.equals(candidate);
    }
}
