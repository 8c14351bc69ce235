package tasks;

/** Stands in for Play services' SuccessContinuation: makes the next Task from a result. */
public interface SuccessContinuation {
    Task then(Object result) throws Exception;
}
