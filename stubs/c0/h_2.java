package c0;

/** Stands in for Play services' TaskExecutors: a is tasks.TaskExecutors.MAIN_THREAD. */
public final class h_2 {
    public static final J.k a = (J.k) tasks.TaskExecutors.MAIN_THREAD;
}
