package c0;

/** Stands in for Play services' listener queue of a Task: tasks.Task keeps and runs the entries. */
public final class j {
    private final l_2 task;

    j(l_2 task) {
        this.task = task;
    }

    public void a(i_2 entry) {
        entry.addTo(task);
    }
}
