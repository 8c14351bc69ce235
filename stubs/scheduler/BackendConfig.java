package scheduler;

import java.util.Set;

/**
 * Stands in for Firebase data transport's per-priority upload settings: the usual delay before an
 * upload, the longest it may wait, and the device states it waits for (SchedulerFlag values).
 */
public final class BackendConfig {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public BackendConfig(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
