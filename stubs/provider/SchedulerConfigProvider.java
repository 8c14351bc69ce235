package provider;

/** Stands in for Firebase data transport's provider of the upload scheduler's settings. */
public interface SchedulerConfigProvider {
    Object createSchedulerConfig();
}
