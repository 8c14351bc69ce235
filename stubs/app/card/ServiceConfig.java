package app.card;

import android.content.Context;

/** Stands in for ML Kit's client settings: the Context and the options a client is built for. */
public final class ServiceConfig {
    public final Context context;
    public final ServiceKey key;

    public ServiceConfig(Context context, ServiceKey key) {
        this.context = context;
        this.key = key;
    }
}
