/*
 * Runs one camera screen step chosen by step, posted to the UI thread. Step 0 finishes with
 * RESULT_OK and a fade, 1 updates the texture transform, 2 springs the shutter back, and any other
 * value finishes with result code 1.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import cloud.zenvito.paroso.CameraActivity;
import cloud.zenvito.paroso.R;

public final class CameraStepRunnable implements Runnable {
    public final int step;
    public final CameraActivity activity;

    public CameraStepRunnable(CameraActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final void run() {
        CameraActivity act = activity;
        switch (step) {
            case 0: {
                act.setResult(Activity.RESULT_OK);
                act.finish();
                // overridePendingTransition is called right after finish, so the fade replaces the
                // default exit animation.
                act.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                return;
            }
            case 1: {
                act.updateTextureTransform();
                return;
            }
            case 2: {
                View shutterView = act.shutterButton;
                if (shutterView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shutter");
                    throw null;
                }
                // Undoes the 0.85 press scale from the shutter tap, over 120 ms.
                shutterView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(120L);
                return;
            }
            default: {
                act.setResult(1);
                act.finish();
            }
        }
    }
}
