package c0;

/** Stands in for Play services' TaskExecutors: a runs listeners on the main thread. */
public final class h_2 {
    public static final J.k a = new J.k();
}
