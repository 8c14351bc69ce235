/*
 * Immutable record of one exercise session: its ActivityType, its length in whole minutes and an
 * integer kcal figure. equals, hashCode and toString are based on these three values.
 */
package app.nutrition;

/** A logged exercise session. */
public final class Exercise {
    public final ActivityType type;
    public final int minutes;
    public final int kcal;
    public Exercise(ActivityType type, int minutes, int kcal) {
        this.type = type;
        this.minutes = minutes;
        this.kcal = kcal;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Exercise)) {
                return false;
            }
            Exercise that = (Exercise) other;
            ActivityType activityType = that.type;
            // Enum constants are singletons, so comparing references with != is exact for type.
            if (this.type != that.type) {
                return false;
            }
            if (this.minutes != that.minutes) {
                return false;
            }
            if (this.kcal != that.kcal) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines type, minutes and kcal with the multiplier 31. The enum's hashCode is an
        // identity hash, so the result can differ from one run to the next.
        int result = this.type.hashCode() * 31;
        int result2 = (result + Integer.hashCode(this.minutes)) * 31;
        return result2 + Integer.hashCode(this.kcal);
    }

    @Override
    public final String toString() {
        return "Exercise(type=" + this.type + ", minutes=" + this.minutes + ", kcal=" + this.kcal + ")";
    }
}
