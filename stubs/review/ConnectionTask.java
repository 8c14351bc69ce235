package review;

import tasks.CallbackHolder;

/**
 * Stands in for Play Core's connection task: runs a request on the connection, failing the
 * caller's task (failures) if the request can't run.
 */
public final class ConnectionTask implements Runnable {
    public final StoreConnection connection;
    public final CallbackHolder failures;
    public final CallbackHolder source;
    public final Runnable request;

    public ConnectionTask(StoreConnection connection, CallbackHolder failures, CallbackHolder source, Runnable request) {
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
            failures.setException(e);
        }
    }
}
