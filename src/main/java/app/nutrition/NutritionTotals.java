/*
 * Immutable sum of energy and the three macronutrients. Totals for several foods are built by
 * chaining plus, starting from the all-zero value of the no-argument constructor.
 */
package app.nutrition;

// Calorie / protein / carb / fat totals.
public final class NutritionTotals {
    public final double kcal;
    public final double protein;
    public final double carbs;
    public final double fat;

    public NutritionTotals() {
        this(0.0, 0.0, 0.0, 0.0);
    }

    public NutritionTotals(double kcal, double protein, double carbs, double fat) {
        this.kcal = kcal;
        this.protein = protein;
        this.carbs = carbs;
        this.fat = fat;
    }

    /**
     * Returns a new object with each field added, and neither operand changes. Example: (100, 5,
     * 10, 2) plus (50, 1, 8, 1) gives (150, 6, 18, 3).
     */
    public final NutritionTotals plus(NutritionTotals other) {
        return new NutritionTotals(this.kcal + other.kcal, this.protein + other.protein, this.carbs + other.carbs, this.fat + other.fat);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof NutritionTotals)) return false;
        NutritionTotals other = (NutritionTotals) object;
        // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, matching
        // Double.hashCode, so equal totals always hash alike.
        if (Double.compare(this.kcal, other.kcal) != 0) return false;
        if (Double.compare(this.protein, other.protein) != 0) return false;
        if (Double.compare(this.carbs, other.carbs) != 0) return false;
        if (Double.compare(this.fat, other.fat) != 0) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = (Double.hashCode(this.kcal)) * 31;
        result = (Double.hashCode(this.protein) + result) * 31;
        result = (Double.hashCode(this.carbs) + result) * 31;
        result = Double.hashCode(this.fat) + result;
        return result;
    }

    @Override
    public final String toString() {
        return "Totals(kcal=" + kcal + ", protein=" + protein + ", carbs=" + carbs + ", fat=" + fat + ")";
    }
}
