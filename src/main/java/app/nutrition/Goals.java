/*
 * Immutable daily targets for energy, three macronutrients and water, all as whole numbers.
 * equals, hashCode and toString cover every field.
 */
package app.nutrition;

/** Daily targets. */
public final class Goals {
    /**
     * No range check is made: zero or negative targets are stored unchanged.
     */
    public final int kcal;
    public final int protein;
    public final int carbs;
    public final int fat;
    public final int waterGlasses;

    /**
     * The arguments come in the order kcal, protein, carbs, fat, water, and the last one is stored
     * as waterGlasses. All five are ints, so swapping two of them still compiles.
     */
    public Goals(int kcal, int protein, int carbs, int fat, int water) {
        this.kcal = kcal;
        this.protein = protein;
        this.carbs = carbs;
        this.fat = fat;
        this.waterGlasses = water;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Goals)) {
                return false;
            }
            Goals that = (Goals) other;
            int i = that.kcal;
            if (this.kcal != that.kcal) {
                return false;
            }
            if (this.protein != that.protein) {
                return false;
            }
            if (this.carbs != that.carbs) {
                return false;
            }
            if (this.fat != that.fat) {
                return false;
            }
            if (this.waterGlasses != that.waterGlasses) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the five fields in declaration order with the multiplier 31. These are the same
        // fields equals compares, so equal Goals hash equally.
        int result = Integer.hashCode(this.kcal) * 31;
        int result2 = (result + Integer.hashCode(this.protein)) * 31;
        int result3 = (result2 + Integer.hashCode(this.carbs)) * 31;
        int result4 = (result3 + Integer.hashCode(this.fat)) * 31;
        return result4 + Integer.hashCode(this.waterGlasses);
    }

    @Override
    public final String toString() {
        return "Goals(kcal=" + this.kcal + ", protein=" + this.protein + ", carbs=" + this.carbs + ", fat=" + this.fat + ", waterGlasses=" + this.waterGlasses + ")";
    }
}
