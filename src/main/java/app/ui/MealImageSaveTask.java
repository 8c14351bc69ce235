/*
 * Reads the picked meal photo and saves it into the photos folder, then posts a UI update. When
 * online it analyzes the bytes. It finally posts the result and the bytes back to the activity,
 * with every activity update going through runOnUiThread.
 */
package app.ui;

import android.net.Uri;

import app.card.AnalysisResult;
import kotlin.io.FilesKt;
import app.card.PhotoReader;

import app.nutrition.LimitError;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import cloud.zenvito.paroso.MealActivity;

import java.io.File;
import java.util.concurrent.ExecutorService;

public final class MealImageSaveTask implements Runnable {
    public final MealActivity activity;
    public final Uri uri;

    public MealImageSaveTask(MealActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void run() {
        MealActivity act = activity;
        Uri u = uri;
        // The Ref is handed to the UI task and stays empty if readBytes fails.
        Ref.ObjectRef bytesRef = new Ref.ObjectRef();
        AnalysisResult r;
        try {
            bytesRef.element = PhotoReader.readBytes(act, u);
            // The name is fixed on first save as mealId + ".jpg", so saving again overwrites the
            // same file.
            if (act.editedDate == null) act.editedDate = act.mealId + ".jpg";
            File dir = AppContext.getPhotosDir();
            String name = act.editedDate;
            Intrinsics.checkNotNull(name);
            FilesKt.writeBytes(new File(dir, name), (byte[]) bytesRef.element);
            act.runOnUiThread(new BackgroundTask(1, act));
            if (!AppContext.isOnline()) {
                // Offline, analysis is skipped and a LimitError tagged "network" is passed on
                // instead.
                r = new LimitError(0, "network");
            } else {
                ExecutorService executor = FoodPhotoAnalyzer.analysisExecutor;
                r = FoodPhotoAnalyzer.analyzeJpeg((byte[]) bytesRef.element);
            }
        } catch (Exception e) {
            // Any exception from reading, writing or analysis becomes a LimitError tagged "local",
            // so the UI task still runs.
            r = new LimitError(0, "local");
        }
        act.runOnUiThread(new ProductLookupTask(act, r, bytesRef, 2));
    }
}
