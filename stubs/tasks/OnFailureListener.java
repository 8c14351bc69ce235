package tasks;

/** Stands in for Play services' OnFailureListener: given a failed Task's exception. */
public interface OnFailureListener {
    void onFailure(Exception exception);
}
