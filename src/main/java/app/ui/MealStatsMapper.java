/*
 * One Function1 that acts as one of four unrelated mappers chosen by kind: 0 tells whether the
 * diary day some number of days back has meals, 1 turns an exercise into a display label, 2 only
 * checks its layout argument for null, and any other value singularizes a food word. The argument
 * must have the type that the chosen kind casts to, or invoke throws ClassCastException.
 */
package app.ui;

import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.nutrition.ActivityType;
import app.nutrition.DiaryStorage;
import app.nutrition.Exercise;
import app.nutrition.FoodMatcher;
import app.nutrition.Language;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Small mapping functions; {@code kind} selects which one. */
public final class MealStatsMapper implements Function1 {
    public final int kind;

    public MealStatsMapper(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object param) {
        switch (this.kind) {
            case 0: {
                // Whether any meal was logged the given number of days ago.
                final int daysAgo = (Integer)param;
                // AppContext.deps stays unset until the app initializes it, and reading it earlier
                // throws instead of giving a result.
                final AppContainer deps = AppContext.deps;
                if (deps == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("h");
                    throw null;
                }
                final DiaryStorage diary = (DiaryStorage)deps.recipes.getValue();
                final Calendar calendar = Calendar.getInstance();
                // Subtracting moves back from today, so 0 means today and 1 yesterday.
                calendar.add(Calendar.DATE, -daysAgo);
                // Locale.US keeps the date key in ASCII digits whatever the device locale is.
                final String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
                Intrinsics.checkNotNullExpressionValue(day, "format(...)");
                return !diary.loadDay(day).meals.isEmpty();
            }
            case 1: {
                final Exercise exercise = (Exercise)param;
                Intrinsics.checkNotNullParameter(exercise, "it");
                final Language language = AppContext.currentLanguage();
                final ActivityType type = exercise.type;
                // Only Hindi uses nameHi; every other language falls back to name.
                final String name = language == Language.HI ? type.nameHi : type.name;
                final String minutesLabel = AppContext.getString2("minutes");
                // For example, a type named Yoga, 20 minutes and a label of min give "Yoga 20
                // min".
                return name + " " + exercise.minutes + " " + minutesLabel;
            }
            case 2:
                Intrinsics.checkNotNullParameter((LinearLayout)param, "<this>");
                return Unit.INSTANCE;
            default: {
                final String text = (String)param;
                Intrinsics.checkNotNullParameter(text, "it");
                return FoodMatcher.singularize(text);
            }
        }
    }
}
