package clock;

/** Stands in for Firebase data transport's monotonic clock. */
public interface Clock {
    long elapsedRealtimeMillis();
}
