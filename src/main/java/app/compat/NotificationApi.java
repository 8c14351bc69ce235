package app.compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * The notification calls that exist only from API 26 (channels), kept in one class so callers
 * reach them behind their SDK check. Every reminder goes to the one channel CHANNEL_ID.
 */
public final class NotificationApi {
    public static final String CHANNEL_ID = "reminders";

    private NotificationApi() {
    }

    /** Called before the first API-26 call; the channel needs nothing set up beforehand. */
    public static void prepare() {
    }

    /** The reminders channel, under the given (localized) name, at default importance. */
    public static NotificationChannel createChannel(String name) {
        return new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /** A builder that posts to the reminders channel. */
    public static Notification.Builder newBuilder(Context ctx) {
        return new Notification.Builder(ctx, CHANNEL_ID);
    }
}
