package remote;

import android.os.RemoteException;

import tasks.CallbackHolder;

/** Stands in for Play services' RemoteCall: the work of one API call, which completes the holder's task. */
public interface RemoteCall {
    void execute(Object client, CallbackHolder holder) throws RemoteException;
}
