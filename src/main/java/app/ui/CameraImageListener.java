/*
 * Saves the newest camera frame as a JPEG in the app cache. It then finishes the camera screen
 * with RESULT_OK on the UI thread.
 */
package app.ui;

import android.content.Context;
import android.media.Image;
import android.media.ImageReader;

import kotlin.io.FilesKt;
import kotlin.ExceptionsKt;

import kotlin.jvm.internal.Intrinsics;

import cloud.zenvito.paroso.CameraActivity;

import java.io.File;
import java.nio.ByteBuffer;

public final class CameraImageListener implements ImageReader.OnImageAvailableListener {
    public final CameraActivity activity;

    public CameraImageListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onImageAvailable(ImageReader reader) {
        CameraActivity activity = this.activity;
        // acquireLatestImage drops older queued frames and returns null when none is ready; in
        // that case nothing is written.
        Image img = reader.acquireLatestImage();
        if (img == null) return;
        try {
            // Only plane 0 is read, and all of it is copied, from its position to its limit.
            ByteBuffer buf = img.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buf.remaining()];
            buf.get(bytes);

            Context context = AppContext.appContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ctx");
                throw null;
            }
            // The path is always cacheDir/share/capture.jpg, so each capture overwrites the
            // previous one.
            File file = new File(context.getCacheDir(), "share");
            file.mkdirs();
            FilesKt.writeBytes(new File(file, "capture.jpg"), bytes);
            activity.runOnUiThread(new CameraStepRunnable(activity, 0));
        } catch (Throwable e) {
            try {
                img.close();
            } catch (Throwable t2) {
                ExceptionsKt.addSuppressed(e, t2);
            }
            throw sneakyThrow(e);
        }
        img.close();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
