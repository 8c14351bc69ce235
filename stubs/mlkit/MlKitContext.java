package mlkit;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for ML Kit's MlKitContext: the app-wide components (the Context and the shared
 * ComponentStore), looked up by class once initialize has run.
 */
public final class MlKitContext {
    static MlKitContext instance;

    public final Map<Class, Object> components = new HashMap<>();

    public static synchronized MlKitContext initialize(Context context) {
        if (instance == null) {
            instance = new MlKitContext();
            instance.components.put(Context.class, context.getApplicationContext());
            instance.components.put(ComponentStore.class, new ComponentStore());
        }
        return instance;
    }

    public static synchronized MlKitContext getInstance() {
        if (instance == null) throw new IllegalStateException("MlKitContext has not been initialized");
        return instance;
    }

    public Object get(Class type) {
        return components.get(type);
    }
}
