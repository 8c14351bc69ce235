package tasks;

/** Stands in for Play services' OnCompleteListener: told when a Task completes either way. */
public interface OnCompleteListener {
    void onComplete(Task task);
}
