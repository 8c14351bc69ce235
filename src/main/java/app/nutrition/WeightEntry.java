/*
 * Value type for one weighed day: a date string and a weight, which DiaryStore stores under the kg
 * key in weights.json. Equality and hashing use both fields.
 */
package app.nutrition;

import kotlin.jvm.internal.Intrinsics;

public final class WeightEntry {
    public final String date;
    public final double weight;

    public WeightEntry(String date, double weight) {
        this.date = date;
        this.weight = weight;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof WeightEntry)) return false;
        WeightEntry other = (WeightEntry) object;
        if (!Intrinsics.areEqual(this.date, other.date)) return false;
        // Double.compare treats NaN as equal to itself, which keeps equals consistent with
        // Double.hashCode.
        return Double.compare(this.weight, other.weight) == 0;
    }

    @Override
    public final int hashCode() {
        int result = (date.hashCode()) * 31;
        return Double.hashCode(weight) + result;
    }

    @Override
    public final String toString() {
        return "WeightEntry(date=" + date + "" + weight + ")";
    }
}
