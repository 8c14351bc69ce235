package review;

import android.content.Context;

/**
 * Stands in for Play Core's review service client: its connection to the Play Store's review
 * service (the stand-in store, always there), the package asking, and the Play Core logger.
 */
public final class ReviewService {
    public static final PlayCoreLogger LOGGER = new PlayCoreLogger("ReviewService");

    public final StoreConnection connection;
    public final String packageName;

    public ReviewService(Context context) {
        this.packageName = context.getPackageName();
        this.connection = new StoreConnection();
    }
}
