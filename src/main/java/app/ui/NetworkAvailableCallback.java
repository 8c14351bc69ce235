package app.ui;

import android.net.ConnectivityManager;
import android.net.Network;

import app.nutrition.DiaryStore;
import cloud.zenvito.paroso.MainActivity;

public final class NetworkAvailableCallback extends ConnectivityManager.NetworkCallback {
    public final MainActivity activity;

    public NetworkAvailableCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAvailable(Network network) {
        F0.a_2.e(network, "n");
        AppContainer appContainer = AppContext.deps;
        if (appContainer != null) {
            // Background work starts only when entries are pending; otherwise the network event is
            // ignored.
            if (!((DiaryStore) appContainer.meals.a()).loadPending().isEmpty()) {
                int i = MainActivity.ZERO;
                this.activity.runInBackground();
                return;
            }
            return;
        }
        // An unset container ends in an exception inside the network callback.
        F0.a_2.g("h");
        throw null;
    }}
