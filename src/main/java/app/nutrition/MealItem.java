/*
 * Represents one dish line of a meal as an immutable value: dish id, English and Hindi names and
 * units, grams per unit, unit count, per-100 g nutrition, alternative ids and a confidence. Lines
 * come from the constructors, from copy, or from scaledTo. copy overrides chosen fields under a
 * bit mask, and scaledTo moves the same amount onto another Dish. toMap flattens a line into
 * short-keyed form parameters.
 */
package app.nutrition;

import app.card.FoodFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/** One dish line of a meal. */
public final class MealItem {
    public final String dishId;
    public final String nameEn, nameHi, unit, unitHi;
    public final double gramsPerUnit, units;
    public final NutritionPer100 per100;
    public final List altIds;
    public final double confidence;

    public MealItem(String dishId, String nameEn, String nameHi, String unit, String unitHi,
                    double gramsPerUnit, double units, NutritionPer100 per100) {
        // Delegates with an empty list as altIds and confidence 1.0, the same confidence
        // that scaledTo assigns.
        this(dishId, nameEn, nameHi, unit, unitHi, gramsPerUnit, units, per100,
                CollectionsKt.emptyList(), 1.0);
    }

    public MealItem(String dishId, String nameEn, String nameHi, String unit, String unitHi,
                    double gramsPerUnit, double units, NutritionPer100 per100,
                    List altIds, double confidence) {
        // Only nameEn, nameHi and altIds are checked; dishId, unit, unitHi and per100 are stored
        // as given, and hashCode maps a null dishId to 0.
        Intrinsics.checkNotNullParameter(nameEn, "nameEn");
        Intrinsics.checkNotNullParameter(nameHi, "nameHi");
        Intrinsics.checkNotNullParameter(altIds, "altIds");
        this.dishId = dishId;
        this.nameEn = nameEn;
        this.nameHi = nameHi;
        this.unit = unit;
        this.unitHi = unitHi;
        this.gramsPerUnit = gramsPerUnit;
        this.units = units;
        this.per100 = per100;
        this.altIds = altIds;
        this.confidence = confidence;
    }

    /** Factor for the unit; 1.0 for units not listed. */
    public double unitFactor() {
        // Every listed unit gives 0.5 and "g" gives 25.0; any other string, including one that
        // differs only in case, gives 1.0. A null unit throws NullPointerException, because a
        // String switch calls hashCode.
        switch (unit) {
            case "bowl": return 0.5;
            case "katori": return 0.5;
            case "plate": return 0.5;
            case "cup": return 0.5;
            case "glass": return 0.5;
            case "serving": return 0.5;
            case "pack": return 0.5;
            case "g": return 25.0;
            default: return 1.0;
        }
    }

    /**
     * Rescale this line to a different dish: the quantity is converted through grams,
     * and unit, gramsPerUnit and per100 are taken from the dish.
     */
    public MealItem scaledTo(Dish d) {
        Intrinsics.checkNotNullParameter(d, "d");
        // Despite its name, this is the line's total grams (units times gramsPerUnit) divided by
        // the dish's grams per unit, which is the amount in dish units: 2 units of 150 g moved
        // onto a 100 g dish gives 3.0.
        double grams = units * gramsPerUnit / d.gramsPerUnit;
        String u = d.unit;
        double us = FoodFactory.unitGrams(u);
        // When FoodFactory.unitGrams gives exactly 1.0 for the dish's unit, Math.round first makes
        // the amount whole before RangesKt.coerceAtLeast keeps it at 1.0 or more. Otherwise it is kept at
        // 0.5 or more and then passed to FoodFactory.roundToStep with that unit value.
        double qty = us == 1.0 ? RangesKt.coerceAtLeast(Math.round(grams), 1.0)
                : FoodFactory.roundToStep(RangesKt.coerceAtLeast(grams, 0.5), us);
        // Keeps this line's altIds; everything else comes from the dish, and confidence is reset
        // to 1.0.
        return new MealItem(d.id, d.nameEn, d.nameHi, u, d.unitHi, d.gramsPerUnit, qty,
                d.per100, altIds, 1.0);
    }


    public String localizedName(Language l) {
        Intrinsics.checkNotNullParameter(l, "lang");
        // Uses Hindi only for Language.HI with a non-blank nameHi; otherwise returns English.
        return (l == Language.HI && !StringsKt.isBlank(nameHi)) ? nameHi : nameEn;
    }


    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MealItem)) return false;
        MealItem other = (MealItem) o;
        // Doubles go through Double.compare, so NaN equals NaN while 0.0 and -0.0 differ, which
        // matches Double.hashCode below.
        return Intrinsics.areEqual(this.dishId, other.dishId)
                && Intrinsics.areEqual(this.nameEn, other.nameEn)
                && Intrinsics.areEqual(this.nameHi, other.nameHi)
                && Intrinsics.areEqual(this.unit, other.unit)
                && Intrinsics.areEqual(this.unitHi, other.unitHi)
                && Double.compare(this.gramsPerUnit, other.gramsPerUnit) == 0
                && Double.compare(this.units, other.units) == 0
                && Intrinsics.areEqual(this.per100, other.per100)
                && Intrinsics.areEqual(this.altIds, other.altIds)
                && Double.compare(this.confidence, other.confidence) == 0;
    }

    @Override public int hashCode() {
        int result = this.dishId == null ? 0 : this.dishId.hashCode();
        result = 31 * result + this.nameEn.hashCode();
        result = 31 * result + this.nameHi.hashCode();
        result = 31 * result + this.unit.hashCode();
        result = 31 * result + this.unitHi.hashCode();
        result = 31 * result + Double.hashCode(this.gramsPerUnit);
        result = 31 * result + Double.hashCode(this.units);
        result = 31 * result + this.per100.hashCode();
        result = 31 * result + this.altIds.hashCode();
        result = 31 * result + Double.hashCode(this.confidence);
        return result;
    }

    @Override public String toString() {
        return "MealItem(dishId=" + this.dishId + ", nameEn=" + this.nameEn + ", nameHi=" + this.nameHi + ", unit=" + this.unit + ", unitHi=" + this.unitHi + ", gramsPerUnit=" + this.gramsPerUnit + ", units=" + this.units + ", per100=" + this.per100 + ", altIds=" + this.altIds + ", confidence=" + this.confidence + ")";
    }

    public Map toMap() {
        // per100 must be non-null here; altIds and confidence are not written.
        return MapsKt.mapOf(new Pair[] {
                new Pair("dish", dishId),
                new Pair("en", nameEn),
                new Pair("hi", nameHi),
                new Pair("unit", unit),
                new Pair("unit_hi", unitHi),
                new Pair("gpu", gramsPerUnit),
                new Pair("units", units),
                new Pair("kcal", per100.kcal),
                new Pair("p", per100.protein),
                new Pair("c", per100.carbs),
                new Pair("f", per100.fat)});
    }

    /** Copies the item; a set mask bit keeps the item's own units (64), altIds (256) or confidence (512). */
    public static MealItem copy(MealItem item, double units, ArrayList altIds, double confidence,
                                int mask) {
        // Bits 64, 256 and 512 choose the item's own units, altIds and confidence over the
        // arguments. Mask 576 (64 plus 512) keeps units and confidence but takes the passed
        // altIds. All other fields always come from item.
        if ((mask & 64) != 0) units = item.units;
        List ids = (mask & 256) != 0 ? item.altIds : altIds;
        if ((mask & 512) != 0) confidence = item.confidence;
        // The checks follow the mask, so a null altIds argument fails only when bit 256 is clear.
        Intrinsics.checkNotNullParameter(item.nameEn, "nameEn");
        Intrinsics.checkNotNullParameter(item.nameHi, "nameHi");
        Intrinsics.checkNotNullParameter(item.unit, "unit");
        Intrinsics.checkNotNullParameter(item.unitHi, "unitHi");
        Intrinsics.checkNotNullParameter(item.per100, "per100");
        Intrinsics.checkNotNullParameter(ids, "altIds");
        return new MealItem(item.dishId, item.nameEn, item.nameHi, item.unit, item.unitHi,
                item.gramsPerUnit, units, item.per100, ids, confidence); }

}
