package tasks;

/** Stands in for Play services' Continuation: makes the next step from a completed Task. */
public interface Continuation {
    Object then(Task task) throws Exception;
}
