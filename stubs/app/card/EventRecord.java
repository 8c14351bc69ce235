package app.card;

/** Stands in for ML Kit's log event builder: the flags TransportLogEncoder resets before a send. */
public final class EventRecord {
    public boolean ended;
    public boolean complete;
}
