package runtime;

import android.content.Context;
import java.util.concurrent.Executors;
import logging.EncoderRegistry;
import policy.EventPolicy;
import scheduling.Dispatcher;

/**
 * Stands in for Firebase data-transport's TransportRuntime: set up once with a Context, it makes a
 * registry (transport factory) per destination and owns the clocks and the dispatcher every send
 * uses. ServiceFactory reached it as u.g (initialize as b, instance as a, createRegistry as c).
 */
public final class TransportFactory {
    static TransportFactory instance;

    public final Context context;
    public final Clock wallClock = new Clock(0);
    public final Clock uptimeClock = new Clock(1);
    public final Dispatcher dispatcher;

    TransportFactory(Context context) {
        this.context = context;
        // One daemon thread: sends run in order and never keep the process alive.
        dispatcher = new Dispatcher(Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "transport");
            thread.setDaemon(true);
            return thread;
        }));
        // The backend stand-in of the one destination this code sends to.
        dispatcher.backends.put(EventPolicy.DEFAULT.name, new TransportBackend());
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) instance = new TransportFactory(context.getApplicationContext());
    }

    public static synchronized TransportFactory instance() {
        if (instance == null) throw new IllegalStateException("Not initialized!");
        return instance;
    }

    public EncoderRegistry createRegistry(EventPolicy policy) {
        return new EncoderRegistry(policy, this);
    }
}
