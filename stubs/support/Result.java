package support;

import java.util.HashMap;
import java.util.Map;

import tasks.CallbackHolder;
import tasks.OnCompleteListener;
import tasks.Task;

/**
 * Stands in for Play services' record of a connection's pending task calls (callbackMap, from each
 * call's CallbackHolder to its flag) and, made with an owner, for the listener that drops one call
 * from its owner's record when the call's task completes.
 */
public final class Result implements OnCompleteListener {
    public final Map callbackMap = new HashMap();
    public final Result owner;
    public final CallbackHolder holder;

    // kind and flag tag the shrunk library's merged variants; the listener is the only one used.
    public Result(Result owner, CallbackHolder holder, int kind, boolean flag) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onComplete(Task task) {
        owner.callbackMap.remove(holder);
    }
}
