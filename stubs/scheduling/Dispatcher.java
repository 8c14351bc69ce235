package scheduling;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import runtime.TransportBackend;

/**
 * Stands in for Firebase data-transport's scheduler: deliveries run on its executor and reach the
 * backends registered here by name.
 */
public final class Dispatcher {
    public final Executor executor;
    public final Map<String, TransportBackend> backends = new HashMap<>();

    public Dispatcher(Executor executor) {
        this.executor = executor;
    }
}
