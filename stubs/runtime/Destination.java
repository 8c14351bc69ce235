package runtime;

import priority.Priority;

/** Stands in for Firebase data-transport's TransportContext: the backend, its settings and the priority. */
public final class Destination {
    public final String backendName;
    public final byte[] options;
    public final Priority priority;

    public Destination(String backendName, byte[] options, Priority priority) {
        this.backendName = backendName;
        this.options = options;
        this.priority = priority;
    }
}
