package com.huawei.hms.videoeditor.ui.support;

import androidx.core.util.Predicate;

/**
 * The and / or / negate combinations and the value match of ValuePredicate.
 */
public final class PredicateDefaults {

    public static Predicate $default$and(Predicate self, Predicate other) {
        return t -> self.test(t) && other.test(t);
    }

    public static Predicate $default$or(Predicate self, Predicate other) {
        return t -> self.test(t) || other.test(t);
    }

    public static Predicate $default$negate(Predicate self) {
        return t -> !self.test(t);
    }

    /**
     * value.equals(obj), and true when both are null.
     */
    public static boolean matchesValue(Object value, Object obj) {
        return value == null ? obj == null : value.equals(obj);
    }
}
