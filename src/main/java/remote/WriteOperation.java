/*
 * API call that runs a RemoteCall against the connection's client and reports its outcome through
 * a CallbackHolder. The RequestHolder supplies whether missing features should auto-resolve, the
 * required features, and the nested service that performs the call. A failure Status becomes
 * ResolvableApiException when it carries a resolution and plain ApiException otherwise, while
 * runtime exceptions are set on the callback unchanged.
 */
package remote;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Map;

import api.ApiException;
import api.ResolvableApiException;
import googleapi.Feature;
import locks.Lock;
import support.Result;
import tasks.CallbackHolder;

public final class WriteOperation extends ApiMethodImpl {
    public final CallbackHolder callback;

    public final RequestHolder request;

    public final Lock completer;

    public WriteOperation(int method, RequestHolder request, CallbackHolder callback, Lock completer) {
        super(method);
        this.callback = callback;
        this.request = request;
        this.completer = completer;
        // With method code 2, a request marked autoResolve is rejected at construction with
        // IllegalArgumentException.
        if (method == 2 && request.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final boolean shouldAutoResolve(ApiConnection connection) {
        return this.request.autoResolve;
    }

    @Override
    public final Feature[] getRequiredFeatures(ApiConnection connection) {
        return this.request.requiredFeatures;
    }

    @Override
    public final void onFailure(Status status) {
        this.completer.getClass();
        ApiException apiException = status.getResolution() != null ? new ResolvableApiException(status) : new ApiException(status);
        this.callback.setException(apiException);
    }

    @Override
    public final void onException(RuntimeException runtimeException) {
        this.callback.setException(runtimeException);
    }

    @Override
    public final void executeRun(ApiConnection connection) throws DeadObjectException {
        CallbackHolder callbackHolder = this.callback;
        try {
            ((RemoteCall) ((RequestHolder) this.request.service).service).execute(connection.client, callbackHolder);
            return;
        } catch (DeadObjectException deadObjectException) {
            throw deadObjectException;
        } catch (RemoteException remoteException) {
            onFailure(ApiMethodImpl.toStatus(remoteException));
            return;
        } catch (RuntimeException runtimeException) {
            callbackHolder.setException(runtimeException);
            return;
        }
    }

    /**
     * Records the callback with the given boolean in the result's callbackMap, then adds a
     * listener to the callback's completion built from the result, the callback and the code 2.
     */
    @Override
    public final void onResultReceived(Result result, boolean value) {
        ((Map) result.callbackMap).put(this.callback, Boolean.valueOf(value));
        Result completeListener = new Result(result, this.callback, 2, false);
        this.callback.completion.addOnCompleteListener(completeListener);
    }
}
