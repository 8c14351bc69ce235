/*
 * Turns a MealItem into its name in the captured Language, so it can be passed where a Kotlin
 * one-argument function is expected. The kind field picks a switch branch, but each of the three
 * branches does the same null check and localizedName call, so the result does not depend on kind.
 */
package app.ui;

import app.nutrition.Language;
import app.nutrition.MealItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActionLambda implements Function1 {
    public final int kind;
    public final Language source;

    public ActionLambda(Language language, int i) {
        this.kind = i;
        this.source = language;
    }

    @Override
    public final Object invoke(Object obj) {
        Language language = this.source;
        int i = this.kind;
        // Any argument that is not a MealItem fails here with ClassCastException; a null item gets
        // past the cast and is rejected by the check inside the branch.
        MealItem mealItem = (MealItem) obj;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(mealItem, "it");
                return mealItem.localizedName(language);
            case 1:
                Intrinsics.checkNotNullParameter(mealItem, "it");
                return mealItem.localizedName(language);
            default:
                Intrinsics.checkNotNullParameter(mealItem, "it");
                return mealItem.localizedName(language);
        }
    }}
