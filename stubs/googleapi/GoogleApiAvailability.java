package googleapi;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * Stands in for Play services' GoogleApiAvailability: checks the Play services app on the device,
 * gives the intent that mends what is wrong and posts the notification that offers it. Results are
 * Play services' codes: 0 success, 1 missing, 2 update required, 3 disabled, 9 not signed by Google.
 */
public final class GoogleApiAvailability {
    public static final String PACKAGE = "com.google.android.gms";

    public int isGooglePlayServicesAvailable(Context context, int minVersion) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(PACKAGE, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        if (!GoogleSignatureChecker.isGooglePackage(info)) {
            return 9;
        }
        if (info.versionCode < minVersion) {
            return 2;
        }
        return info.applicationInfo != null && !info.applicationInfo.enabled ? 3 : 0;
    }

    /** Missing or old: the store page; disabled: the app's settings; anything else has no mend. */
    public Intent getErrorResolutionIntent(int code, Context context, String trackingSource) {
        if (code == 1 || code == 2) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE + "&pcampaignid=gcore_" + ErrorCodes.defaultCode + "-" + trackingSource))
                    .setPackage("com.android.vending").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (code == 3) {
            return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + PACKAGE));
        }
        return null;
    }

    public void showErrorNotification(Context context, int code, PendingIntent resolution) {
        String title = code == 1 ? "Play services missing" : code == 2 ? "Play services out of date" : code == 3 ? "Play services turned off" : "Play services not genuine";
        String text = code == 1 ? "Install Play services to use all of this app."
                : code == 2 ? "Update Play services to use all of this app."
                : code == 3 ? "Turn Play services on in settings to use all of this app."
                : "Play services on this phone failed the signature check.";
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("com.google.android.gms.availability", "Play services status", NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(context, "com.google.android.gms.availability")
                .setSmallIcon(android.R.drawable.stat_sys_warning).setContentTitle(title).setContentText(text)
                .setContentIntent(resolution).setAutoCancel(true).build();
        // Play services' ids: one for the availability notice, one for other errors.
        manager.notify(code == 1 || code == 2 || code == 3 ? 10436 : 39789, notification);
    }
}
