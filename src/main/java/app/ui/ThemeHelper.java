/*
 * Stores whether the activity's configuration is in night mode in the shared static theme.
 */
package app.ui;

import android.app.Activity;
import android.content.res.Configuration;

public abstract class ThemeHelper {
    public static ThemeMode theme = ThemeMode.LIGHT;

    public static void applyTheme(Activity activity) {
        int mode = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Any value other than UI_MODE_NIGHT_YES, including undefined, gives LIGHT.
        theme = mode == Configuration.UI_MODE_NIGHT_YES ? ThemeMode.DARK : ThemeMode.LIGHT;
    }
}
