package c0;

import java.util.ArrayDeque;

/** Stands in for Play services' listener queue of a Task: each listener runs once, in order. */
public final class j {
    private final ArrayDeque<i_2> queue = new ArrayDeque<>();

    public synchronized void a(i_2 entry) {
        queue.add(entry);
    }

    /** Hands the complete task to every queued listener and empties the queue. */
    void flush(l_2 task) {
        while (true) {
            i_2 next;
            synchronized (this) {
                next = queue.poll();
            }
            if (next == null) return;
            next.run(task);
        }
    }
}
