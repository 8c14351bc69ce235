package scheduler;

import java.util.Map;

import config.ConfigBuilder;

/** Stands in for Firebase data transport's scheduler settings: its clock and a BackendConfig per Priority. */
public final class SchedulerConfig {
    public final ConfigBuilder clock;
    public final Map configs;

    public SchedulerConfig(ConfigBuilder clock, Map configs) {
        this.clock = clock;
        this.configs = configs;
    }
}
