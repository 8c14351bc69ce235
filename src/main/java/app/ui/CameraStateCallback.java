/*
 * Handles the camera device opening, disconnecting or failing. On open it stores the device in the
 * activity and sizes the preview texture. It then starts a capture session with the preview and
 * image reader surfaces, handing a continuous-autofocus preview request builder to
 * CameraSessionCallback. On loss it closes the device and clears the activity's reference.
 */
package app.ui;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.view.Surface;
import android.view.TextureView;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

import cloud.zenvito.paroso.CameraActivity;

public final class CameraStateCallback extends CameraDevice.StateCallback {
    public final CameraActivity activity;

    public CameraStateCallback(CameraActivity a) {
        this.activity = a;
    }

    @Override
    public final void onOpened(CameraDevice d) {
        Intrinsics.checkNotNullParameter(d, "d");
        CameraActivity a = activity;
        // The device is stored first, so the activity holds it even if session setup below fails.
        a.cameraDevice = d;
        try {
            TextureView preview = a.previewTexture;
            if (preview == null) {
                Intrinsics.throwUninitializedPropertyAccessException("texture");
                throw null;
            }
            SurfaceTexture texture = preview.getSurfaceTexture();
            // If the texture has no SurfaceTexture yet, no session is created here.
            if (texture != null) {
                texture.setDefaultBufferSize(a.previewSize.getWidth(), a.previewSize.getHeight());
                a.runOnUiThread(new CameraStepRunnable(a, 1));
                Surface surface = new Surface(texture);
                CaptureRequest.Builder builder = d.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                builder.addTarget(surface);
                builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                ImageReader rd = a.imageReader;
                Intrinsics.checkNotNull(rd);
                Surface imageSurface = rd.getSurface();
                // Both surfaces are configured now because a camera2 request may only target
                // surfaces its session was created with. The still capture later targets the
                // reader surface.
                d.createCaptureSession(ArraysKt.toList(new Surface[]{surface, imageSurface}), new CameraSessionCallback(a, builder), a.cameraHandler);
            }
        } catch (Exception e) {
            a.reportError();
        }
    }

    @Override
    public final void onDisconnected(CameraDevice d) {
        Intrinsics.checkNotNullParameter(d, "d");
        d.close();
        activity.cameraDevice = null;
    }

    @Override
    public final void onError(CameraDevice d, int i) {
        Intrinsics.checkNotNullParameter(d, "d");
        d.close();
        activity.cameraDevice = null;
        // Unlike onDisconnected, an error also calls reportError.
        activity.reportError();
    }
}
