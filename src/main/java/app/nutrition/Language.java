package app.nutrition;

/** App language. */
public enum Language {
    EN,
    HI
}
