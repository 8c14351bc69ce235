package policy;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import transport.Encoding;

/**
 * Stands in for Firebase data-transport's CCTDestination: the "cct" backend and the encodings it
 * takes.
 */
public final class EventPolicy {
    public static final EventPolicy DEFAULT = new EventPolicy("cct", null);
    public static final Set<Encoding> ALLOWED = new HashSet<>(Arrays.asList(new Encoding("proto"), new Encoding("json")));

    public final String name;
    // Settings for the backend; null sends to its default endpoint.
    public final byte[] options;

    public EventPolicy(String name, byte[] options) {
        this.name = name;
        this.options = options;
    }
}
