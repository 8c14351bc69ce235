package scheduler;

/** Stands in for Firebase data transport's device states an upload waits for. */
public enum SchedulerFlag {
    NETWORK_UNMETERED,
    DEVICE_IDLE
}
