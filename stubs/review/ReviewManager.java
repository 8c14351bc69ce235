package review;

import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for Play Core's ReviewManager: its review service, and the main-thread Handler its
 * review result comes back on.
 */
public final class ReviewManager {
    public final ReviewService service;
    public final Handler handler;

    public ReviewManager(ReviewService service) {
        this.service = service;
        this.handler = new Handler(Looper.getMainLooper());
    }
}
