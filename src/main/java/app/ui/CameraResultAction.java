/*
 * Kotlin no-argument action that ends the camera screen. Id 0 finishes with RESULT_CANCELED; any
 * other id finishes with result code 2.
 */
package app.ui;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import cloud.zenvito.paroso.CameraActivity;

public final class CameraResultAction implements Function0 {
    public final int id;
    public final CameraActivity activity;

    public CameraResultAction(CameraActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Activity target = activity;
        switch (id) {
            case 0: {
                target.setResult(Activity.RESULT_CANCELED);
                target.finish();
                // Unit.INSTANCE is returned because Function0 callers expect a value.
                return Unit.INSTANCE;
            }
            default: {
                target.setResult(2);
                target.finish();
                return Unit.INSTANCE;
            }
        }
    }
}
