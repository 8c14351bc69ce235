package app.cutout;

import android.view.WindowManager;

/** Lets the window draw into the display cutout (API 28+), as setUpActivity lays content edge to edge. */
public final class AttributesFixer {
    private AttributesFixer() {
    }

    // The caller sets the changed attributes back on the window.
    public static void apply(WindowManager.LayoutParams attributes) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
