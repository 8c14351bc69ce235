/*
 * Reacts when a network becomes available. If the diary store still has pending entries, it asks
 * the activity to run its background work; otherwise it does nothing. AppContext.deps must be set
 * before any network callback arrives.
 */
package app.ui;

import android.net.ConnectivityManager;
import android.net.Network;

import app.nutrition.DiaryStore;
import cloud.zenvito.paroso.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkAvailableCallback extends ConnectivityManager.NetworkCallback {
    public final MainActivity activity;

    public NetworkAvailableCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "n");
        AppContainer appContainer = AppContext.deps;
        if (appContainer != null) {
            // Background work starts only when loadPending returns a non-empty list.
            if (!((DiaryStore) appContainer.meals.getValue()).loadPending().isEmpty()) {
                this.activity.runInBackground();
                return;
            }
            return;
        }
        // Reached when AppContext.deps is null.
        Intrinsics.throwUninitializedPropertyAccessException("h");
        throw null;
    }}
