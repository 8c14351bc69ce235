package cloud.zenvito.paroso;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Starts the app under Robolectric, its host here, the way the launcher does, and prints what
 * each screen it opens shows. Not a test: README's start command runs it.
 */
public final class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Screen.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void launch() throws Exception {
            Intent next = new Intent().setClassName("cloud.zenvito.paroso", "cloud.zenvito.paroso.MainActivity");
            while (next != null) {
                Class<? extends Activity> screen;
                try {
                    screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                } catch (ClassNotFoundException e) {
                    System.out.println(next.getComponent().getShortClassName() + " is not in the build yet");
                    return;
                }
                Activity activity = Robolectric.buildActivity(screen, next).setup().get();
                System.out.println("== " + screen.getSimpleName());
                print(activity.getWindow().getDecorView(), "");
                next = Shadows.shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (text == null || text.length() == 0) text = view.getContentDescription();
        if (text != null && text.length() > 0) {
            System.out.println(indent + text.toString().replace("\n", " / "));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
