/*
 * Holds one date's meals as an immutable value. totalEnergy adds up each meal's energy() into a
 * NutritionTotals. withMeal returns a new DayLog instead of changing this one, and keeps the list
 * ordered by timeMillis through SortComparator kind 1. equals and hashCode compare the date and
 * the meal list together.
 */
package app.nutrition;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/** One day of logged meals. */
public final class DayLog {
    public final String date;
    public final List meals;
    public DayLog(String date, List meals) {
        this.date = date;
        this.meals = meals;
    }
    /**
     * Static copy helper that keeps day's date and puts in the given list; withMeal builds its
     * result through it.
     */
    public static DayLog withMeals(DayLog day, List meals) {
        return new DayLog(day.date, meals);
    }

    /**
     * Starts from new NutritionTotals() and adds each meal in turn, so an empty meal list returns
     * that starting value unchanged.
     */
    public final NutritionTotals totalEnergy() {
        NutritionTotals totals = new NutritionTotals();
        for (Object element : meals) {
            totals = totals.plus(((Meal) element).energy());
        }
        return totals;
    }

    /** Replaces any meal with the same id by the given one, then sorts by time. */
    public final DayLog withMeal(Meal meal) {
        // Removes every meal whose id equals the new meal's id, so an edited meal replaces the old
        // one instead of being added twice. For example, a at 8:00 and b at 13:00 plus an edited a
        // at 9:00 keeps b, appends a, then sorts to a at 9:00 and b at 13:00.
        ArrayList kept = new ArrayList<>();
        for (Object element : meals) {
            if (!Intrinsics.areEqual(((Meal) element).id, meal.id)) {
                kept.add(element);
            }
        }
        return withMeals(this, CollectionsKt.sortedWith(CollectionsKt.plus(kept, meal), new SortComparator(1)));
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof DayLog)) {
                return false;
            }
            DayLog that = (DayLog) other;
            String str = that.date;
            if (!Intrinsics.areEqual(this.date, that.date)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.meals, that.meals)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.date.hashCode() * 31;
        List list = this.meals;
        return result + list.hashCode();
    }

    @Override
    public final String toString() {
        return "DayLog(date=" + this.date + ", meals=" + this.meals + ")";
    }
}
