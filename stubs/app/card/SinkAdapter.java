package app.card;

/** Stands in for ML Kit's event part of the log message, built from an event record. */
public final class SinkAdapter {
    public final EventRecord record;

    public SinkAdapter(EventRecord record) {
        this.record = record;
    }
}
