/*
 * API call that removes a listener's registration from a connection's bucket map and completes its
 * task with true if a bucket was there and false otherwise. It is built with method code 4 for
 * ApiMethodImpl. Failures complete the task exceptionally: a Status is wrapped in ApiException, a
 * RemoteException is first turned into a Status, and a RuntimeException is passed through as is. A
 * DeadObjectException also fails the task and is then rethrown to the caller of executeRun.
 */
package remote;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import api.ApiException;
import googleapi.Feature;
import support.Result;
import tasks.CallbackHolder;

public final class UnregisterOperation extends ApiMethodImpl {
    public final CallbackHolder completer;
    public final ListenerHolder listenerKey;

    public UnregisterOperation(ListenerHolder listenerHolder, CallbackHolder callbackHolder) {
        super(4);
        this.completer = callbackHolder;
        this.listenerKey = listenerHolder;
    }

    /**
     * Always false, so this operation never requests auto-resolution of missing features.
     */
    @Override
    public final boolean shouldAutoResolve(ApiConnection connection) {
        RequestBucket requestBucket = (RequestBucket) connection.buckets.get(null);
        return false;
    }

    /**
     * Returns null rather than an array of required features.
     */
    @Override
    public final Feature[] getRequiredFeatures(ApiConnection connection) {
        RequestBucket requestBucket = (RequestBucket) connection.buckets.get(null);
        return null;
    }

    @Override
    public final void onFailure(Status status) {
        ApiException apiException = new ApiException(status);
        this.completer.setException(apiException);
    }

    @Override
    public final void onException(RuntimeException runtimeException) {
        this.completer.setException(runtimeException);
    }

    @Override
    public final void executeRun(ApiConnection connection) throws DeadObjectException {
        try {
            unregisterListener(connection);
        } catch (DeadObjectException deadObjectException) {
            // DeadObjectException is a RemoteException subtype, so it has to be caught first for
            // the rethrow to happen.
            onFailure(ApiMethodImpl.toStatus(deadObjectException));
            throw deadObjectException;
        } catch (RemoteException remoteException) {
            onFailure(ApiMethodImpl.toStatus(remoteException));
        } catch (RuntimeException runtimeException) {
            this.completer.setException(runtimeException);
        }
    }

    /**
     * Nothing is recorded when a result arrives, unlike WriteOperation.
     */
    @Override
    public final void onResultReceived(Result result, boolean value) {
    }

    public final void unregisterListener(ApiConnection connection) throws RemoteException {
        RequestBucket requestBucket = (RequestBucket) connection.buckets.remove(this.listenerKey);
        // Removes the bucket stored under the listener's key, then completes with whether one was there.
        this.completer.completion.setResult(requestBucket != null);
    }
}
