// Stand-in for the hidden android.internal Predicate that Fresco 0.10.0 needs and SDK 35 lacks.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
