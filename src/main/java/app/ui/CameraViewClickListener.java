/*
 * Handles taps on the camera screen by id. Ids 0 to 3 run a Function0 callback, and id 0 also
 * gives haptic feedback. Any other id treats callback as the CameraActivity and takes a still
 * picture. That needs an open device and session. It marks the activity as capturing, animates the
 * shutter, shows a loading hint, and sends one JPEG request to the image reader on the camera
 * handler thread.
 */
package app.ui;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.view.View;
import android.widget.TextView;

import app.card.ViewFactoryKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import cloud.zenvito.paroso.CameraActivity;

public final class CameraViewClickListener implements View.OnClickListener {
    public final int id;
    public final Object callback;

    public CameraViewClickListener(int id, Object callback) {
        this.id = id;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        Object target = callback;
        switch (id) {
            case 0: {
                Intrinsics.checkNotNull(view);
                ViewFactoryKt.performHaptic(view);
                ((Function0) target).invoke();
                return;
            }
            case 1: {
                ((Function0) target).invoke();
                return;
            }
            case 2: {
                ((Function0) target).invoke();
                return;
            }
            case 3: {
                ((Function0) target).invoke();
                return;
            }
            default: {
                CameraActivity cameraActivity = (CameraActivity) target;
                CameraDevice dev = cameraActivity.cameraDevice;
                // Taps before the device and session exist are ignored silently.
                if (dev == null) {
                    return;
                }
                CameraCaptureSession session = cameraActivity.captureSession;
                // isCapturing drops repeated taps while a shot is in flight; this method sets it
                // back to false only on failure.
                if (session == null || cameraActivity.isCapturing) {
                    return;
                }
                cameraActivity.isCapturing = true;
                View shutterView = cameraActivity.shutterButton;
                if (shutterView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shutter");
                    throw null;
                }
                ViewFactoryKt.performHaptic(shutterView);
                View v2 = cameraActivity.shutterButton;
                if (v2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shutter");
                    throw null;
                }
                // Press animation: scale to 0.85 over 90 ms, after which step 2 restores full
                // size.
                v2.animate().scaleX(0.85f).scaleY(0.85f).setDuration(90L).withEndAction(new CameraStepRunnable(cameraActivity, 2));
                TextView hintView = cameraActivity.hintView;
                if (hintView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("hint");
                    throw null;
                }
                hintView.setText(AppContext.getString2("loading"));
                try {
                    CaptureRequest.Builder builder = dev.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
                    ImageReader rd = cameraActivity.imageReader;
                    Intrinsics.checkNotNull(rd);
                    builder.addTarget(rd.getSurface());
                    builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                    // The rotation written into the JPEG is the activity's sensorOrientation
                    // value. Quality 88 is on the 1 to 100 scale.
                    builder.set(CaptureRequest.JPEG_ORIENTATION, cameraActivity.sensorOrientation);
                    builder.set(CaptureRequest.JPEG_QUALITY, (byte) 88);
                    // No capture callback is passed, so the picture is only seen through the image
                    // reader's surface.
                    session.capture(builder.build(), null, cameraActivity.cameraHandler);
                } catch (Exception e) {
                    // Clearing the flag lets the shutter be tapped again after reportError.
                    cameraActivity.isCapturing = false;
                    cameraActivity.reportError();
                }
                return;
            }
        }
    }
}
