package d0;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/** Stands in for Play Core's review-flow receiver: the dialog's end completes the flow's task. */
public final class c_2 extends ResultReceiver {
    public final c0.g source;

    public c_2(Handler handler, c0.g source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Play Core tells no outcome of the dialog: the flow completes either way.
        source.a.f(null);
    }
}
