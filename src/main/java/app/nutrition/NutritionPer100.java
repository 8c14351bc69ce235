/*
 * Immutable per-100-gram nutrition values that scale to any portion through scaled, with value
 * equality over all four numbers.
 */
package app.nutrition;

/** Nutrition values per 100 g. */
public final class NutritionPer100 {
    public final double kcal, protein, carbs, fat;

    public NutritionPer100(double kcal, double protein, double carbs, double fat) {
        this.kcal = kcal;
        this.protein = protein;
        this.carbs = carbs;
        this.fat = fat;
    }

    /**
     * Multiplies each value by grams over 100: 120 kcal per 100 g scaled to 250 g gives 300 kcal.
     * Zero grams gives all zeros, and negative grams are not rejected.
     */
    public NutritionTotals scaled(double grams) {
        return new NutritionTotals(kcal * grams / 100, protein * grams / 100,
                carbs * grams / 100, fat * grams / 100);
    }


    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NutritionPer100)) return false;
        NutritionPer100 other = (NutritionPer100) o;
        // Double.compare makes NaN fields equal to each other and keeps equals consistent with
        // Double.hashCode.
        return Double.compare(this.kcal, other.kcal) == 0
                && Double.compare(this.protein, other.protein) == 0
                && Double.compare(this.carbs, other.carbs) == 0
                && Double.compare(this.fat, other.fat) == 0;
    }

    @Override public int hashCode() {
        int result = Double.hashCode(this.kcal);
        result = 31 * result + Double.hashCode(this.protein);
        result = 31 * result + Double.hashCode(this.carbs);
        result = 31 * result + Double.hashCode(this.fat);
        return result;
    }

    @Override public String toString() {
        return "Per100(kcal=" + this.kcal + ", protein=" + this.protein + ", carbs=" + this.carbs + ", fat=" + this.fat + ")";
    }
}
