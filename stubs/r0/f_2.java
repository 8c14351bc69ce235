package r0;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for ML Kit's MlKitContext: the app-wide components (the Context and the shared i_2),
 * looked up by class once initialize has run.
 */
public final class f_2 {
    static f_2 instance;

    public final Map<Class, Object> components = new HashMap<>();

    public static synchronized f_2 initialize(Context context) {
        if (instance == null) {
            instance = new f_2();
            instance.components.put(Context.class, context.getApplicationContext());
            instance.components.put(i_2.class, new i_2());
        }
        return instance;
    }

    public static synchronized f_2 b() {
        if (instance == null) throw new IllegalStateException("MlKitContext has not been initialized");
        return instance;
    }

    public Object a(Class type) {
        return components.get(type);
    }
}
