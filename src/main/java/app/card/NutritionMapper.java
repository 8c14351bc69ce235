package app.card;

import app.nutrition.Gender;
import app.nutrition.Goals;
import app.nutrition.Profile;

/** Daily goals from a profile. */
public abstract class NutritionMapper {
    /**
     * Energy is the Mifflin-St Jeor resting rate times the activity multiplier plus the goal's
     * kcal delta, unless the user set an own target, which comes first. Protein, carbs and fat
     * take 20, 50 and 30 percent of it (4, 4 and 9 kcal per gram); water is 8 glasses.
     */
    public static Goals toGoals(Profile p) {
        double bmr = 10 * p.weightKg + 6.25 * p.heightCm - 5 * p.age + (p.sex == Gender.MALE ? 5 : -161);
        int kcal = p.kcalOverride != null ? p.kcalOverride
                : (int) Math.round(bmr * p.activity.multiplier + p.goal.kcalDelta);
        return new Goals(kcal, (int) Math.round(kcal * 0.20 / 4), (int) Math.round(kcal * 0.50 / 4),
                (int) Math.round(kcal * 0.30 / 9), 8);
    }
}
