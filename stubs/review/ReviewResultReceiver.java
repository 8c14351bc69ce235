package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import tasks.CallbackHolder;

/** Stands in for Play Core's review-flow receiver: the dialog's end completes the flow's task. */
public final class ReviewResultReceiver extends ResultReceiver {
    public final CallbackHolder source;

    public ReviewResultReceiver(Handler handler, CallbackHolder source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Play Core tells no outcome of the dialog: the flow completes either way.
        source.completion.setResult(null);
    }
}
