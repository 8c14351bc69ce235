package config;

/**
 * Stands in for Firebase data transport's wall-time clock that a SchedulerConfig carries; nothing
 * here reads the time from it.
 */
public final class ConfigBuilder {
}
