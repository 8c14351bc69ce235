package c0;

import java.util.concurrent.Executor;

/**
 * Stands in for Play services' queued Task listeners, one class for the kinds the callers make:
 * 0 success (e_2), 1 failure (d_2), 2 completion (c_2), 3 onSuccessTask (a k continuation whose
 * task completes next), 4 hands the outcome on to next as it is (how kind 3 follows the
 * continuation's task). Each runs on its executor.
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

    public i_2(Executor executor, c_2 listener) {
        this(2, executor, listener, null);
    }

    public i_2(Executor executor, k continuation, l_2 next) {
        this(3, executor, continuation, next);
    }

    i_2(Executor executor, l_2 next) {
        this(4, executor, null, next);
    }

    private i_2(int kind, Executor executor, Object listener, l_2 next) {
        this.kind = kind;
        this.executor = executor;
        this.listener = listener;
        this.next = next;
    }

    /** Called once with the complete task. */
    void run(l_2 task) {
        switch (kind) {
            case 0:
                if (task.d()) executor.execute(() -> ((e_2) listener).d(task.result));
                return;
            case 1:
                if (task.exception != null) executor.execute(() -> ((d_2) listener).b(task.exception));
                return;
            case 2:
                executor.execute(() -> ((c_2) listener).d(task));
                return;
            case 3:
                executor.execute(() -> {
                    // A failed task skips the continuation: its exception fails next.
                    if (task.exception != null) {
                        next.e(task.exception);
                        return;
                    }
                    l_2 made;
                    try {
                        made = ((k) listener).then(task.result);
                    } catch (Exception e) {
                        next.e(e);
                        return;
                    }
                    if (made == null) {
                        next.e(new NullPointerException("Continuation returned null"));
                        return;
                    }
                    made.b_2.a(new i_2(Runnable::run, next));
                    made.j();
                });
                return;
            default:
                if (task.exception != null) next.e(task.exception);
                else next.f(task.result);
        }
    }
}
