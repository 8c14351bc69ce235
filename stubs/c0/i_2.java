package c0;

import java.util.concurrent.Executor;

/**
 * Stands in for Play services' queued Task listeners, one class for the kinds the callers make:
 * 0 success (e_2), 1 failure (d_2), 2 onSuccessTask (a k continuation whose task completes next).
 * j puts each on its task through tasks.Task's listeners, which run it on its executor.
 */
public final class i_2 {
    public final int kind;
    public final Executor executor;
    public final Object listener;
    public final l_2 next;

    public i_2(Executor executor, e_2 listener) {
        this(0, executor, listener, null);
    }

    public i_2(Executor executor, d_2 listener) {
        this(1, executor, listener, null);
    }

    public i_2(Executor executor, k continuation, l_2 next) {
        this(2, executor, continuation, next);
    }

    private i_2(int kind, Executor executor, Object listener, l_2 next) {
        this.kind = kind;
        this.executor = executor;
        this.listener = listener;
        this.next = next;
    }

    void addTo(l_2 task) {
        switch (kind) {
            case 0:
                task.addOnSuccessListener(executor, ((e_2) listener)::d);
                return;
            case 1:
                task.addOnFailureListener(executor, ((d_2) listener)::b);
                return;
            default:
                // A failed task skips the continuation: handed on as it is, it fails next.
                task.continueWithTask(executor,
                        t -> t.exception != null ? t : ((k) listener).then(t.result), next);
        }
    }
}
