/*
 * Handler that, on message code 1, asks GoogleApiAvailability whether Play services are usable
 * with the default code and, for result codes 1, 2, 3 or 9, posts an error notification whose tap
 * target is an activity PendingIntent built from the matching resolution intent. Any other message
 * code only logs a warning and does nothing else. It runs on the constructing thread's looper when
 * that thread has one and on the main looper otherwise, and it keeps the application context
 * rather than the context passed in.
 */
package googleapi;

import android.os.Handler;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class ErrorResolutionHandler extends Handler {
    public final GoogleApiAvailability availability;
    public final Context appContext;

    public ErrorResolutionHandler(GoogleApiAvailability googleApiAvailability, Context context) {
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.availability = googleApiAvailability;
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what != 1) {
            int what = message.what;
            StringBuilder stringBuilder = new StringBuilder(50);
            stringBuilder.append("Don't know how to handle this message: ");
            stringBuilder.append(what);
            Log.w("GoogleApiAvailability", stringBuilder.toString());
            return;
        }
        int isGooglePlayServicesAvailable = this.availability.isGooglePlayServicesAvailable(this.appContext, ErrorCodes.defaultCode);
        int state = PlayServicesUtil.state;
        boolean resolvable = isGooglePlayServicesAvailable == 1 || isGooglePlayServicesAvailable == 2 || isGooglePlayServicesAvailable == 3 || isGooglePlayServicesAvailable == 9;
        if (resolvable) {
            PendingIntent pendingIntent;
            GoogleApiAvailability googleApiAvailability = this.availability;
            Context context = this.appContext;
            Intent errorResolutionIntent = googleApiAvailability.getErrorResolutionIntent(isGooglePlayServicesAvailable, context, "n");
            // A missing resolution intent still leads to a notification, just with a null
            // PendingIntent.
            if (errorResolutionIntent == null) {
                pendingIntent = null;
            } else {
                pendingIntent = PendingIntent.getActivity(context, 0, errorResolutionIntent, 201326592);
            }
            googleApiAvailability.showErrorNotification(context, isGooglePlayServicesAvailable, pendingIntent);
        }
    }
}
