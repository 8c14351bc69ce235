package listeners;

import app.ui.BackgroundTask;
import app.ui.FoodPhotoAnalyzer;

import referrer.ReferrerClient;

/**
 * The install-referrer listener MainActivity starts on each launch until "ref_done" is set
 * (kind 8; no other kind of this listener is in the tree). Once the referrer service answers,
 * the referrer string goes to the install report (BackgroundTask kind 0) on the analysis thread.
 */
public final class ServiceConnection implements ReferrerClient.StateListener {
    public final int kind;
    public final ReferrerClient client;

    public ServiceConnection(int kind, ReferrerClient client) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // A service that is missing or cannot connect is ignored; the next start tries again.
        if (responseCode != ReferrerClient.OK) return;
        try {
            FoodPhotoAnalyzer.analysisExecutor.execute(new BackgroundTask(0, client.getInstallReferrer()));
        } catch (Exception ignored) {
        } finally {
            client.endConnection();
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
