package app.edge;

import android.view.Window;

/** Keeps the transparent bars of setUpActivity clear (API 29+): no contrast scrim over the content. */
public final class EdgeToEdge {
    private EdgeToEdge() {
    }

    public static void enable(Window window) {
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}
