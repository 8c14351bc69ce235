package remote;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import googleapi.Feature;
import support.Result;

/**
 * Stands in for Play services' base of a queued API call: the method kind it was made for, the
 * hooks a connection calls to run it or to report its failure, and the Status a remote failure
 * becomes.
 */
public abstract class ApiMethodImpl {
    public final int method;

    public ApiMethodImpl(int method) {
        this.method = method;
    }

    /** 19 is Play services' REMOTE_EXCEPTION status code; the message names the exception. */
    public static Status toStatus(RemoteException remoteException) {
        return new Status(19, remoteException.getClass().getSimpleName() + ": " + remoteException.getLocalizedMessage(), null, null);
    }

    public abstract boolean shouldAutoResolve(ApiConnection connection);

    public abstract Feature[] getRequiredFeatures(ApiConnection connection);

    public abstract void onFailure(Status status);

    public abstract void onException(RuntimeException runtimeException);

    public abstract void executeRun(ApiConnection connection) throws DeadObjectException;

    public abstract void onResultReceived(Result result, boolean value);
}
