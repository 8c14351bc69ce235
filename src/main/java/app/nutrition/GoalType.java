/*
 * Goal options, each with a daily kcal adjustment ranging from -500 to +300.
 */
package app.nutrition;

public enum GoalType {
    LOSE(-500),
    MAINTAIN(0),
    GAIN(300);

    public final int kcalDelta;

    GoalType(int kcalDelta) {
        this.kcalDelta = kcalDelta;
    }
}
