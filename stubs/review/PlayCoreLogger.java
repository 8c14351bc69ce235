package review;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

/** Stands in for Play Core's logger: messages go to the log under "PlayCore", each with its tag. */
public final class PlayCoreLogger {
    public final String tag;

    public PlayCoreLogger(String tag) {
        this.tag = tag;
    }

    /** Logs at info level under "PlayCore" when that tag is loggable. */
    public void info(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) Log.i("PlayCore", format(tag, format, args));
    }

    /** "tag : message", the message formatted with args; a format that doesn't fit lists them. */
    public static String format(String tag, String format, Object[] args) {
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
}
