package e0;

/**
 * Stands in for Play Core's connection task: runs a request on the connection, failing the
 * caller's task (failures) if the request can't run.
 */
public final class g implements Runnable {
    public final j connection;
    public final c0.g failures;
    public final c0.g source;
    public final Runnable request;

    public g(j connection, c0.g failures, c0.g source, Runnable request) {
        this.connection = connection;
        this.failures = failures;
        this.source = source;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            request.run();
        } catch (RuntimeException e) {
            failures.a.e(e);
        }
    }
}
