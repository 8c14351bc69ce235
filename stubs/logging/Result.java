package logging;

/** Stands in for ML Kit's logging result: the event record and the log message builder it goes into. */
public final class Result {
    public final Object event;
    public final Object registry;

    public Result(Object event, Object registry) {
        this.event = event;
        this.registry = registry;
    }
}
