package tasks;

/** Stands in for Play services' TaskCompletionSource: the side that completes its Task. */
public class CallbackHolder {
    public final Task completion;

    public CallbackHolder() {
        this(new Task());
    }

    /** c0.g, this class under the inlined callers' name, completes a c0.l_2. */
    protected CallbackHolder(Task completion) {
        this.completion = completion;
    }

    public void setException(Exception exception) {
        completion.setException(exception);
    }
}
