package app.card;

import android.graphics.Typeface;

/**
 * The app's three typefaces, loaded once from assets/fonts by ViewFactoryKt.setUpActivity; null
 * until then.
 */
public final class Fonts {
    public static Typeface body;
    public static Typeface bold;
    public static Typeface display;

    private Fonts() {
    }
}
