package tasks;

/** Stands in for Play services' OnSuccessListener: given a Task's result. */
public interface OnSuccessListener {
    void onSuccess(Object result);
}
