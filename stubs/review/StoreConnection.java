package review;

import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for Play Core's connection to the Play Store's review service. The stand-in store runs
 * in this process and answers on the main looper; it never shows a review dialog.
 */
public final class StoreConnection {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The handler the connection's requests run on. */
    public Handler handler() {
        return handler;
    }

    /** The store's answer to a review request: a ReviewInfo that asks for no dialog. */
    public PlayReviewInfo requestInAppReview(String packageName) {
        return new PlayReviewInfo(null, true);
    }
}
