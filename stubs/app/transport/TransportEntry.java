package app.transport;

/** Stands in for ML Kit's entry in the list of transports ServiceFactory sets up; it has no members used. */
public final class TransportEntry {
}
