package c0;

/** Stands in for Play services' TaskCompletionSource (as tasks.CallbackHolder): a is its Task. */
public final class g extends tasks.CallbackHolder {
    public final l_2 a = (l_2) completion;

    public g() {
        super(new l_2());
    }
}
