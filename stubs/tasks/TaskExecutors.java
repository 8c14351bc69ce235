package tasks;

import java.util.concurrent.Executor;

/** Stands in for Play services' TaskExecutors: MAIN_THREAD (a J.k) runs code on the main thread. */
public final class TaskExecutors {
    public static final Executor MAIN_THREAD = new J.k();
}
