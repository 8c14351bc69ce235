package runtime;

import android.os.SystemClock;

/**
 * Stands in for Firebase data-transport's clocks: kind 0 the wall clock, kind 1 the uptime clock
 * (which googleapi.GoogleSignatureChecker also implements, as clock.Clock).
 */
public final class Clock {
    public final int kind;

    public Clock(int kind) {
        this.kind = kind;
    }

    public long now() {
        return kind == 0 ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
    }
}
