package A;

import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for two Play classes the callers know under this one name: Play Core's ReviewManager
 * (b is its review service, c the main-thread Handler its review result comes back on) and the
 * Api descriptor a Play services client is made for (O.h_2.i, with b its name).
 */
public final class f_2 {
    public final Object b;
    public final Object c;

    public f_2(Object b) {
        this.b = b;
        this.c = new Handler(Looper.getMainLooper());
    }
}
