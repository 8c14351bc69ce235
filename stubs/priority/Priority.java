package priority;

/** Stands in for Firebase data-transport's Priority (also named transport.Priority by its callers). */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
