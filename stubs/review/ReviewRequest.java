package review;

import tasks.CallbackHolder;

/**
 * Stands in for Play Core's review request, run on the store connection: it asks the store's
 * review service for a ReviewInfo for this package and completes source's task with it.
 */
public final class ReviewRequest implements Runnable {
    public final ReviewService service;
    public final CallbackHolder failures;
    public final CallbackHolder source;

    public ReviewRequest(ReviewService service, CallbackHolder failures, CallbackHolder source) {
        this.service = service;
        this.failures = failures;
        this.source = source;
    }

    @Override
    public void run() {
        source.completion.setResult(service.connection.requestInAppReview(service.packageName));
    }
}
