package d0;

/**
 * Stands in for Play Core's review request, run on the store connection: it asks the store's
 * review service for a ReviewInfo for this package and completes source's task with it.
 */
public final class d_2 implements Runnable {
    public final f_2 service;
    public final c0.g failures;
    public final c0.g source;

    public d_2(f_2 service, c0.g failures, c0.g source) {
        this.service = service;
        this.failures = failures;
        this.source = source;
    }

    @Override
    public void run() {
        source.a.f(service.a.requestInAppReview((String) service.b));
    }
}
