/*
 * Callback contract for being told that a connection is established or suspended, with an int
 * cause.
 */
package api;

public interface ConnectionCallbacks {
    void onConnectionSuspended(int cause);

    void onConnected();
}
