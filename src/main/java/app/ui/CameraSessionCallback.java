/*
 * Receives the result of setting up a camera capture session for CameraActivity. When setup fails
 * it calls the activity's reportError. When setup succeeds it hands the session to the activity
 * and starts a repeating request, built from the builder given at construction, on the activity's
 * cameraHandler.
 */
package app.ui;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import kotlin.jvm.internal.Intrinsics;

import cloud.zenvito.paroso.CameraActivity;

public final class CameraSessionCallback extends CameraCaptureSession.StateCallback {
    public final CameraActivity activity;
    public final CaptureRequest.Builder requestBuilder;

    public CameraSessionCallback(CameraActivity cameraActivity, CaptureRequest.Builder builder) {
        this.activity = cameraActivity;
        this.requestBuilder = builder;
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession s) {
        Intrinsics.checkNotNullParameter(s, "s");
        CameraActivity cameraActivity = this.activity;
        cameraActivity.reportError();
    }

    @Override
    public final void onConfigured(CameraCaptureSession s) {
        Intrinsics.checkNotNullParameter(s, "s");
        CameraActivity cameraActivity = this.activity;
        // The session is stored before the request starts, so the activity holds it even when
        // setRepeatingRequest throws; any such throwable is dropped here, and no capture listener
        // is passed.
        cameraActivity.captureSession = s;
        CaptureRequest.Builder builder = this.requestBuilder;
        try {
            s.setRepeatingRequest(builder.build(), null, cameraActivity.cameraHandler);
        } catch (Throwable unused) {
        }
    }
}
