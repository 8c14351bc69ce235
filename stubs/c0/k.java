package c0;

/** Stands in for Play services' SuccessContinuation: makes the next Task from a result. */
public interface k {
    l_2 then(Object result) throws Exception;
}
