package mlkit;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import app.card.FoodRecord;
import tasks.Task;

/**
 * Stands in for ML Kit's code scanner client (Play services' scanner UI can't be had here). Its
 * "camera" is the system property app.barcode: a scan returns that code as a Barcode and fails
 * as a cancelled scan (201) when the property is not set.
 */
public final class CodeScanner {
    public final Context context;
    public final BarcodeScannerOptions options;

    public CodeScanner(Context context, BarcodeScannerOptions options) {
        this.context = context;
        this.options = options;
    }

    /** Records a scan outcome (ML Kit sends these to its logging transport; here the log). */
    public void logOutcome(int outcome, long startElapsedMillis, long wallTimeMillis) {
        Log.i("CodeScanner", "outcome " + outcome + " after "
                + (SystemClock.elapsedRealtime() - startElapsedMillis) + " ms at " + wallTimeMillis);
    }

    /** Starts a scan; the task completes with the barcode or fails. */
    public Task scan() {
        long start = SystemClock.elapsedRealtime();
        Task task = new Task();
        String code = System.getProperty("app.barcode");
        if (code == null || code.isEmpty()) {
            logOutcome(201, start, System.currentTimeMillis());
            task.setException(new MlKitException(201, "Failed to scan code."));
        } else {
            logOutcome(0, start, System.currentTimeMillis());
            // The parcel holds the code as both display and raw value; the stand-in reads no
            // symbology, so format (-1) and value type (0) are unknown.
            task.setResult(new Barcode(new BarcodeSource(new FoodRecord(-1, code, code, null, null, 0,
                    null, null, null, null, null, null, null, null, null))));
        }
        return task;
    }
}
