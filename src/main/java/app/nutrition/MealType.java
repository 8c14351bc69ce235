/*
 * Fixed set of four meal slots with English and Hindi labels; localizedLabel returns the Hindi
 * label only for Language.HI, otherwise English.
 */
package app.nutrition;

/** Meal slots with English and Hindi labels. */
public enum MealType {
    BREAKFAST("Breakfast", "नाश्ता"),
    LUNCH("Lunch", "दोपहर का खाना"),
    SNACK("Snack", "शाम का नाश्ता"),
    DINNER("Dinner", "रात का खाना");

    public final String label, labelHi;
    MealType(String en, String hi) { label = en; labelHi = hi; }
    public String localizedLabel(Language l) { return l == Language.HI ? labelHi : label; }

    /** The meal slot for an hour of the day: breakfast before 11, lunch before 16, the evening snack before 19. */
    public static MealType fromHour(int hour) {
        return hour < 11 ? BREAKFAST : hour < 16 ? LUNCH : hour < 19 ? SNACK : DINNER;
    }
}
