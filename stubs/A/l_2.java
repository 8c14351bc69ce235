package A;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * Stands in for two Play classes the callers know under this one name, told apart by kind:
 * 0 is Play Core's logger (b its tag: i logs, k formats), 12 is the code scanner's continuation
 * that starts the scan (b the v0.c_2 scanner) once its module is reported available.
 */
public final class l_2 implements c0.k {
    public final int a;
    public final Object b;

    public l_2(int kind, Object b) {
        this.a = kind;
        this.b = b;
    }

    /** Logs at info level under "PlayCore" when that tag is loggable. */
    public void i(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) Log.i("PlayCore", k((String) b, format, args));
    }

    /** "tag : message", the message formatted with args; a format that doesn't fit lists them. */
    public static String k(String tag, String format, Object[] args) {
        if (args.length > 0) {
            try {
                format = String.format(Locale.US, format, args);
            } catch (IllegalFormatException e) {
                StringBuilder joined = new StringBuilder(format).append(" [");
                for (int n = 0; n < args.length; n++) joined.append(n > 0 ? ", " : "").append(args[n]);
                format = joined.append(']').toString();
            }
        }
        return tag + " : " + format;
    }

    @Override
    public c0.l_2 then(Object result) {
        if (a != 12) throw new UnsupportedOperationException("not a continuation: " + a);
        // result is the module service's N.a_2 answer.
        if (!((N.a_2) result).b) {
            c0.l_2 failed = new c0.l_2();
            failed.e(new n0.a_2(14, "Waiting for the Barcode UI module to be downloaded."));
            return failed;
        }
        return ((v0.c_2) b).scan();
    }
}
