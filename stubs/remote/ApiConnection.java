package remote;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for Play services' live connection to one API: the client its calls run against and
 * the listener registrations it holds (RequestBucket values, by listener key).
 */
public final class ApiConnection {
    public final Object client;
    public final Map buckets = new HashMap();

    public ApiConnection(Object client) {
        this.client = client;
    }
}
