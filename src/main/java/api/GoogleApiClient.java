/*
 * Contract for a client of a remote service: it answers queries on connection state, available
 * features, scopes, package name, minimum APK version and sign-in need, and takes calls to set a
 * state listener or account name, check availability, request the remote service and disconnect.
 */
package api;

import common.Callbacks;
import common.Listener;
import googleapi.Feature;
import support.ServiceConnection;

import java.util.Set;

public interface GoogleApiClient {
    boolean isConnected();

    Feature[] getAvailableFeatures();

    String getPackageName();

    void setStateListener(Callbacks callbacks);

    boolean isConnecting();

    void disconnect();

    void setAccountName(String str);

    void checkAvailability();

    void getRemoteService(Listener listener, Set set);

    Set getScopes();

    int getMinApkVersion();

    boolean requiresSignIn();

    void getServiceConnection(ServiceConnection serviceConnection);
}
