package tasks;

/** Stands in for Play services' TaskCompletionSource: the side that completes its Task. */
public class CallbackHolder {
    public final Task completion = new Task();

    public void setException(Exception exception) {
        completion.setException(exception);
    }
}
