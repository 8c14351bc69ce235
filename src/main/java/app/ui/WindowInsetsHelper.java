/*
 * Wrappers for window and system bar calls that need API level 30 or higher.
 */
package app.ui;

import android.view.Window;
import android.view.WindowInsetsController;

public abstract class WindowInsetsHelper {
    public static void disableDecorFit(Window window) {
        // Content then draws behind the system bars, so views must pad themselves from the insets.
        window.setDecorFitsSystemWindows(false);
    }

    public static void clearLightSystemBars(WindowInsetsController windowInsetsController) {
        // Only the bits in mask 24 change, and a value of 0 clears them.
        windowInsetsController.setSystemBarsAppearance(0, 24);
    }

    public static void applySystemBarsAppearance(WindowInsetsController windowInsetsController, int n) {
        windowInsetsController.setSystemBarsAppearance(n, 24);
    }
}
