/*
 * Immutable ingredient entry: an id, two names and a NutritionPer100 block. equals compares all
 * four fields and hashCode combines the same four, so equal ingredients hash alike.
 * IngredientSearch matches queries against the id and both names.
 */
package app.nutrition;

import kotlin.jvm.internal.Intrinsics;

/** An ingredient with nutrition per 100 g. */
public final class Ingredient {
    public final String id;
    public final String nameEn;
    public final String nameHi;
    public final NutritionPer100 per100;
    public Ingredient(String id, String nameEn, String nameHi, NutritionPer100 per100) {
        this.id = id;
        this.nameEn = nameEn;
        this.nameHi = nameHi;
        this.per100 = per100;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Ingredient)) {
                return false;
            }
            Ingredient that = (Ingredient) other;
            String str = that.id;
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.nameEn, that.nameEn)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.nameHi, that.nameHi)) {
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
        // Every field is dereferenced, so a null id, name or per100 throws NullPointerException
        // here, while equals accepts nulls through Intrinsics.areEqual.
        int result = this.id.hashCode() * 31;
        String str = this.nameEn;
        int result2 = (result + str.hashCode()) * 31;
        String str2 = this.nameHi;
        int result3 = (result2 + str2.hashCode()) * 31;
        NutritionPer100 nutritionPer100 = this.per100;
        return result3 + nutritionPer100.hashCode();
    }

    @Override
    public final String toString() {
        // The labels en and hi stand for nameEn and nameHi.
        return "Ingredient(id=" + this.id + ", en=" + this.nameEn + ", hi=" + this.nameHi + ", per100=" + this.per100 + ")";
    }
}
