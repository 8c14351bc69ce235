package app.card;

import kotlin.Pair;
import kotlin.TuplesKt;

/** Builds the key-value pairs of the string tables (Strings); the same as Kotlin's `key to value`. */
public abstract class EntryFactory {
    public static Pair of(Object key, Object value) {
        return TuplesKt.to(key, value);
    }
}
