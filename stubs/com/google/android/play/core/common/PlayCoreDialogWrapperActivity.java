package com.google.android.play.core.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Stands in for Play Core's dialog host: it starts the store's confirmation_intent (the review
 * dialog) and, once that ends, tells result_receiver and closes.
 */
public class PlayCoreDialogWrapperActivity extends Activity {
    private ResultReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver and confirmation are taken from the intent even when the activity is
        // recreated, so the confirmation starts again. Play Core's activity instead restores the
        // receiver from its saved state and starts nothing.
        receiver = getIntent().getParcelableExtra("result_receiver");
        PendingIntent confirmation = getIntent().getParcelableExtra("confirmation_intent");
        if (confirmation == null) {
            finishWith(RESULT_CANCELED);
            return;
        }
        try {
            startIntentSenderForResult(confirmation.getIntentSender(), 0, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            finishWith(RESULT_CANCELED);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        finishWith(resultCode);
    }

    private void finishWith(int resultCode) {
        if (receiver != null) receiver.send(resultCode, new Bundle());
        finish();
    }
}
