package app.card;

import android.content.Context;

/** Stands in for ML Kit's client built for one set of options, which ServiceFactory caches per key. */
public final class ServiceClient {
    // The class's shared state, which ServiceFactory touches before it builds a client.
    public static final Object SHARED = new Object();

    public final Context context;
    public final mlkit.ComponentStore store;
    public final ServiceConfig config;

    public ServiceClient(Context context, mlkit.ComponentStore store, ServiceConfig config) {
        this.context = context;
        this.store = store;
        this.config = config;
    }
}
