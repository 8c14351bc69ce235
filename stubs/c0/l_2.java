package c0;

/**
 * Stands in for Play services' Task as the inlined callers use it: a result (f) or an exception
 * (e) that arrives once, and the queue of listeners (b_2) that run once it has (j flushes the
 * queue when the task is complete; completing flushes it too).
 */
public final class l_2 {
    public final j b_2 = new j();
    public boolean complete;
    public Object result;
    public Exception exception;

    /** Fails the task; a task completes only once. */
    public void e(Exception ex) {
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            exception = ex;
        }
        b_2.flush(this);
    }

    /** Completes the task with a result (null included). */
    public void f(Object value) {
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
        }
        b_2.flush(this);
    }

    /** isSuccessful. */
    public synchronized boolean d() {
        return complete && exception == null;
    }

    /** getResult: a failed task throws its exception wrapped, as RuntimeExecutionException does. */
    public synchronized Object c() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    /** Runs the queued listeners if the task is complete; otherwise they wait for completion. */
    public void j() {
        synchronized (this) {
            if (!complete) return;
        }
        b_2.flush(this);
    }

    /** addOnCompleteListener: told on the main thread whichever way the task ends. */
    public l_2 a(c_2 listener) {
        b_2.a(new i_2(h_2.a, listener));
        j();
        return this;
    }
}
