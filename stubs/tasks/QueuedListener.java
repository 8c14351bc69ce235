package tasks;

import java.util.concurrent.Executor;

/**
 * Stands in for Play services' queued Task listeners, one class for the kinds the callers make:
 * 0 success, 1 failure, 2 onSuccessTask (a continuation whose task completes next). A
 * ListenerQueue puts each on its task through the Task's listeners, which run it on its executor.
 */
public final class QueuedListener {
    public final int kind;
    public final Executor executor;
    public final Object listener;
    public final Task next;

    public QueuedListener(Executor executor, OnSuccessListener listener) {
        this(0, executor, listener, null);
    }

    public QueuedListener(Executor executor, OnFailureListener listener) {
        this(1, executor, listener, null);
    }

    public QueuedListener(Executor executor, SuccessContinuation continuation, Task next) {
        this(2, executor, continuation, next);
    }

    private QueuedListener(int kind, Executor executor, Object listener, Task next) {
        this.kind = kind;
        this.executor = executor;
        this.listener = listener;
        this.next = next;
    }

    void addTo(Task task) {
        switch (kind) {
            case 0:
                task.addOnSuccessListener(executor, (OnSuccessListener) listener);
                return;
            case 1:
                task.addOnFailureListener(executor, (OnFailureListener) listener);
                return;
            default:
                // A failed task skips the continuation: handed on as it is, it fails next.
                task.continueWithTask(executor,
                        t -> t.exception != null ? t : ((SuccessContinuation) listener).then(t.result), next);
        }
    }
}
