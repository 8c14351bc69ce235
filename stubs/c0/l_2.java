package c0;

/**
 * Stands in for Play services' Task under the inlined callers' names; tasks.Task does the work:
 * f completes it with a result (null included), e with an exception (the first outcome wins),
 * d is isSuccessful, c getResult, and b_2 queues listeners onto it.
 */
public final class l_2 extends tasks.Task {
    public final j b_2 = new j(this);

    public void e(Exception ex) {
        setException(ex);
    }

    public void f(Object value) {
        setResult(value);
    }

    public boolean d() {
        return isSuccessful();
    }

    public Object c() {
        return getResult();
    }

    /** Flushes the queue in Play services; here the entries already wait on the task itself. */
    public void j() {
    }

    /** addOnCompleteListener: told on the main thread whichever way the task ends. */
    public l_2 a(c_2 listener) {
        addOnCompleteListener(t -> listener.d(this));
        return this;
    }
}
