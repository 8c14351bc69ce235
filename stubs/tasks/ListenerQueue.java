package tasks;

/** Stands in for Play services' listener queue of a Task: the Task itself keeps and runs the entries. */
public final class ListenerQueue {
    private final Task task;

    ListenerQueue(Task task) {
        this.task = task;
    }

    public void add(QueuedListener entry) {
        entry.addTo(task);
    }
}
