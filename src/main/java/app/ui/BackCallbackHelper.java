/*
 * Registers a back handler at priority 0 on the platform dispatcher, which needs API level 33 or
 * higher.
 */
package app.ui;

import android.window.OnBackInvokedDispatcher;

public abstract class BackCallbackHelper {
    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, BackPressHandler backPressHandler) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(0, backPressHandler);
    }
}
