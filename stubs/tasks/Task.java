package tasks;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Stands in for Play services' Task: the outcome of an asynchronous call, a result or an exception
 * that arrives once, and the listeners that run on their executors when it does (at once when the
 * task is already complete).
 */
public class Task {
    public boolean complete;
    public Object result;
    public Exception exception;
    public final ListenerQueue listenerQueue = new ListenerQueue(this);
    private final ArrayList<Runnable> waiting = new ArrayList<>();

    // The first outcome wins and later ones are dropped: the API calls report a failure after
    // their remote call may already have completed the task.
    public void setResult(Object result) {
        finish(result, null);
    }

    public void setException(Exception exception) {
        finish(null, exception);
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public Object getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    /** Runs on the main thread, as in Play services. */
    public Task addOnCompleteListener(OnCompleteListener listener) {
        whenDone(TaskExecutors.MAIN_THREAD, () -> listener.onComplete(this));
        return this;
    }

    public Task addOnSuccessListener(Executor executor, OnSuccessListener listener) {
        whenDone(executor, () -> {
            if (exception == null) {
                listener.onSuccess(result);
            }
        });
        return this;
    }

    public Task addOnFailureListener(Executor executor, OnFailureListener listener) {
        whenDone(executor, () -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
        return this;
    }

    /**
     * next completes as the task the continuation makes from this one (Play services'
     * continueWithTask makes next itself; queued onSuccessTask entries bring their own).
     */
    public void continueWithTask(Executor executor, Continuation continuation, Task next) {
        whenDone(executor, () -> {
            Task made;
            try {
                made = (Task) continuation.then(this);
            } catch (Exception e) {
                next.setException(e);
                return;
            }
            if (made == null) {
                next.setException(new NullPointerException("Continuation returned null"));
                return;
            }
            made.whenDone(Runnable::run, () -> next.finish(made.result, made.exception));
        });
    }

    /** Flushes the listener queue in Play services; here the entries already wait on the task itself. */
    public void flushListeners() {
    }

    private void finish(Object result, Exception exception) {
        ArrayList<Runnable> run;
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            run = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : run) {
            r.run();
        }
    }

    private void whenDone(Executor executor, Runnable action) {
        synchronized (this) {
            if (!complete) {
                waiting.add(() -> executor.execute(action));
                return;
            }
        }
        executor.execute(action);
    }
}
