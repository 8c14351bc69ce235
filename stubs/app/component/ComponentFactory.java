package app.component;

import android.content.Context;

/**
 * Stands in for ML Kit's logger for one component request, which ServiceFactory builds once the
 * data transport is set up.
 */
public final class ComponentFactory {
    // The class's shared state, which ServiceFactory touches before it builds one.
    public static final Object SHARED = new Object();

    public final Context context;
    public final mlkit.ComponentStore store;

    public ComponentFactory(Context context, mlkit.ComponentStore store) {
        this.context = context;
        this.store = store;
    }
}
