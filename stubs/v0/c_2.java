package v0;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import app.card.FoodRecord;

/**
 * Stands in for ML Kit's code scanner client (Play services' scanner UI can't be had here). Its
 * "camera" is the system property app.barcode: a scan returns that code as a barcode (t0.a_2)
 * and fails as a cancelled scan (201) when the property is not set.
 */
public final class c_2 {
    public final Context a;
    public final u0.a_2 options;

    public c_2(Context context, u0.a_2 options) {
        this.a = context;
        this.options = options;
    }

    /** Records a scan outcome (ML Kit sends these to its logging transport; here the log). */
    public void b(int outcome, long startElapsedMillis, long wallTimeMillis) {
        Log.i("CodeScanner", "outcome " + outcome + " after "
                + (SystemClock.elapsedRealtime() - startElapsedMillis) + " ms at " + wallTimeMillis);
    }

    /** Starts a scan; the task completes with the barcode or fails. */
    public c0.l_2 scan() {
        long start = SystemClock.elapsedRealtime();
        c0.l_2 task = new c0.l_2();
        String code = System.getProperty("app.barcode");
        if (code == null || code.isEmpty()) {
            b(201, start, System.currentTimeMillis());
            task.e(new n0.a_2(201, "Failed to scan code."));
        } else {
            b(0, start, System.currentTimeMillis());
            // The parcel holds the code as both display and raw value; the stand-in reads no
            // symbology, so format (-1) and value type (0) are unknown.
            task.f(new t0.a_2(new t0.b(new FoodRecord(-1, code, code, null, null, 0,
                    null, null, null, null, null, null, null, null, null))));
        }
        return task;
    }
}
