/*
 * Predicate bound to one fixed value. test passes that value and the candidate to
 * PredicateDefaults.matchesValue. and, or and negate build combined predicates through
 * PredicateDefaults, with this predicate as the first or only operand.
 */
package com.huawei.hms.videoeditor.ui.support;

import android.annotation.SuppressLint;

import androidx.core.util.Predicate;

public final class ValuePredicate implements Predicate {
    private final Object value;

    public ValuePredicate(Object value) {
        this.value = value;
    }

    @SuppressLint({"MissingNullability"})
    public Predicate and(@SuppressLint({"MissingNullability"}) Predicate other) {
        return PredicateDefaults.and(this, other);
    }

    @SuppressLint({"MissingNullability"})
    public Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @SuppressLint({"MissingNullability"})
    public Predicate or(@SuppressLint({"MissingNullability"}) Predicate other) {
        return PredicateDefaults.or(this, other);
    }

    public final boolean test(Object candidate) {
        return PredicateDefaults.matchesValue(this.value, candidate);
    }
}
