package c0;

/** Stands in for Play services' TaskCompletionSource: a is the Task its owner completes. */
public final class g {
    public final l_2 a = new l_2();
}
