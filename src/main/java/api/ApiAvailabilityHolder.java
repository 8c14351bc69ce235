/*
 * Provides one shared instance, built with a new Lock and the main looper, whose Lock passed to
 * the constructor is exposed as the field factory.
 */
package api;

import android.os.Looper;

import locks.Lock;

public final class ApiAvailabilityHolder {
    public static final ApiAvailabilityHolder INSTANCE = new ApiAvailabilityHolder(new Lock(), Looper.getMainLooper());
    public final Lock factory;

    public ApiAvailabilityHolder(Lock lock, Looper looper) {
        this.factory = lock;
    }
}
