package app.card;

import android.util.Log;
import runtime.Destination;
import runtime.LogEvent;
import runtime.TransportBackend;
import scheduling.Dispatcher;

/**
 * Stands in for Firebase data-transport's scheduled send: run on the dispatcher's executor, it hands
 * the event to the backend its destination names.
 */
public final class LogDelivery implements Runnable {
    public final Dispatcher dispatcher;
    public final Destination destination;
    public final LogEvent event;

    public LogDelivery(Dispatcher dispatcher, Destination destination, LogEvent event) {
        this.dispatcher = dispatcher;
        this.destination = destination;
        this.event = event;
    }

    @Override
    public void run() {
        TransportBackend backend = dispatcher.backends.get(destination.backendName);
        if (backend == null) {
            // As in the runtime, an event for a backend that isn't registered is dropped.
            Log.w("TransportRuntime", "Transport backend '" + destination.backendName + "' is not registered");
            return;
        }
        backend.received.add(this);
    }
}
