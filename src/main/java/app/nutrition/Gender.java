package app.nutrition;

// Biological sex of the user.
public enum Gender {
    MALE, FEMALE
}
