/*
 * Immutable value for one catalogue dish: an id, two names, a category, a serving unit with two
 * labels, the grams in one unit, and a NutritionPer100 block. equals compares every field, and
 * hashCode combines the same fields with the multiplier 31, so equal dishes hash alike.
 */
package app.nutrition;

import kotlin.jvm.internal.Intrinsics;

/** A catalogue dish with its serving unit and nutrition per 100 g. */
public final class Dish {
    public final String id;
    public final String nameEn;
    public final String nameHi;
    public final String category;
    public final String unit;
    public final String unitHi;
    /**
     * Grams in one serving unit. A quantity in units becomes grams by multiplying by this, the
     * same conversion Meal.energy applies to its items.
     */
    public final double gramsPerUnit;
    public final NutritionPer100 per100;
    public Dish(String id, String nameEn, String nameHi, String category, String unit, String unitHi, double gramsPerUnit, NutritionPer100 per100) {
        this.id = id;
        this.nameEn = nameEn;
        this.nameHi = nameHi;
        this.category = category;
        this.unit = unit;
        this.unitHi = unitHi;
        this.gramsPerUnit = gramsPerUnit;
        this.per100 = per100;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Dish)) {
                return false;
            }
            Dish that = (Dish) other;
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.nameEn, that.nameEn)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.nameHi, that.nameHi)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.category, that.category)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.unit, that.unit)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.unitHi, that.unitHi)) {
                return false;
            }
            // Double.compare instead of == makes NaN equal NaN and makes 0.0 differ from -0.0.
            // This matches Double.hashCode below.
            if (Double.compare(this.gramsPerUnit, that.gramsPerUnit) != 0) {
                return false;
            }
            if (!Intrinsics.areEqual(this.per100, that.per100)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running total by 31 before adding the next field's hash, and
        // int overflow simply wraps. Every field is dereferenced, so a null String or per100
        // throws NullPointerException here, while equals accepts nulls.
        int result = this.id.hashCode() * 31;
        int result2 = (result + this.nameEn.hashCode()) * 31;
        int result3 = (result2 + this.nameHi.hashCode()) * 31;
        int result4 = (result3 + this.category.hashCode()) * 31;
        int result5 = (result4 + this.unit.hashCode()) * 31;
        int result6 = (result5 + this.unitHi.hashCode()) * 31;
        int result7 = (result6 + Double.hashCode(this.gramsPerUnit)) * 31;
        return result7 + this.per100.hashCode();
    }

    @Override
    public final String toString() {
        // The labels en and hi stand for nameEn and nameHi.
        return "Dish(id=" + this.id + ", en=" + this.nameEn + ", hi=" + this.nameHi + ", category=" + this.category + ", unit=" + this.unit + ", unitHi=" + this.unitHi + ", gramsPerUnit=" + this.gramsPerUnit + ", per100=" + this.per100 + ")";
    }
}
