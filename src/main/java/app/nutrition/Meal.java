/*
 * Immutable value for one logged meal: an id, a MealType, a timestamp, a list of items, an
 * optional photo string and a review flag. energy() converts each MealItem's units to grams and
 * adds up the per-100 g nutrition scaled to that weight. DayLog uses the id to replace a meal and
 * timeMillis to order meals. equals and hashCode cover all six fields, and photo may be null.
 */
package app.nutrition;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/** One logged meal. */
public final class Meal {
    public final String id;
    public final MealType type;
    public final long timeMillis;
    public final List items;
    public final String photo;
    public final boolean review;

    public Meal(String id, MealType type, long timeMillis, List items, String photo, boolean review) {
        this.id = id;
        this.type = type;
        this.timeMillis = timeMillis;
        this.items = items;
        this.photo = photo;
        this.review = review;
    }

    public final NutritionTotals energy() {
        NutritionTotals totals = new NutritionTotals();
        for (Object element : items) {
            MealItem it = (MealItem) element;
            // Grams eaten are units times gramsPerUnit, which is passed to per100.scaled; for
            // example, 2 units of 40 g gives 80. An empty items list returns new NutritionTotals()
            // unchanged.
            double amount = it.units * it.gramsPerUnit;
            totals = totals.plus(it.per100.scaled(amount));
        }
        return totals;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Meal)) {
                return false;
            }
            Meal that = (Meal) other;
            String str = that.id;
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            }
            if (this.type != that.type) {
                return false;
            }
            if (this.timeMillis != that.timeMillis) {
                return false;
            }
            if (!Intrinsics.areEqual(this.items, that.items)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.photo, that.photo)) {
                return false;
            }
            if (this.review != that.review) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.id.hashCode() * 31;
        int result2 = (result + this.type.hashCode()) * 31;
        int result3 = (result2 + Long.hashCode(this.timeMillis)) * 31;
        int result4 = (result3 + this.items.hashCode()) * 31;
        String str = this.photo;
        // photo is the only field checked for null, and it adds 0 when absent. review and
        // timeMillis are hashed through Boolean.hashCode and Long.hashCode.
        return ((result4 + (str == null ? 0 : str.hashCode())) * 31) + Boolean.hashCode(this.review);
    }

    @Override
    public final String toString() {
        return "Meal(id=" + this.id + ", type=" + this.type + ", timeMillis=" + this.timeMillis + ", items=" + this.items + ", photo=" + this.photo + ", review=" + this.review + ")";
    }
}
