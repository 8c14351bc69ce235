package priority;

/**
 * Stands in for Firebase data transport's Priority: how urgently an event is to be sent. The one
 * enum for both names, priority.Priority and transport.Priority.
 */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
