package app.card;

/** Stands in for ML Kit's logger options that TransportLogEncoder keeps; it reads none of them. */
public interface LogSink {
}
