package referrer;

import android.content.Context;

/**
 * Stands in for Play's Install Referrer client (com.android.installreferrer, served only from
 * Google's Maven): it answers with the referrer string set in the system property "app.referrer";
 * without it the service reports itself unavailable, as it does on a device without the Play Store.
 */
public class ReferrerClient {
    public static final int OK = 0;
    public static final int SERVICE_UNAVAILABLE = 1;

    /** The connection's callbacks (Play's InstallReferrerStateListener). */
    public interface StateListener {
        void onInstallReferrerSetupFinished(int responseCode);

        void onInstallReferrerServiceDisconnected();
    }

    public final Context context;
    private String referrer;

    public ReferrerClient(Context context) {
        this.context = context;
    }

    public void startConnection(StateListener listener) {
        referrer = System.getProperty("app.referrer");
        listener.onInstallReferrerSetupFinished(referrer != null ? OK : SERVICE_UNAVAILABLE);
    }

    /** The referrer string of the install, e.g. "utm_source=news&utm_medium=email". */
    public String getInstallReferrer() {
        if (referrer == null) throw new IllegalStateException("not connected");
        return referrer;
    }

    public void endConnection() {
        referrer = null;
    }
}
