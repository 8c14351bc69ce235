package app.nutrition;

// Activity levels with their energy multipliers.
public enum ActivityLevel {
    SITTING(1.2), LIGHT(1.375), MODERATE(1.55), HEAVY(1.725);

    public final double multiplier;

    ActivityLevel(double multiplier) {
        this.multiplier = multiplier;
    }
}
