package app.nutrition;

/** Metric or US units. */
public enum UnitSystem {
    METRIC,
    US
}
