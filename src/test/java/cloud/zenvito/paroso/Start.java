package cloud.zenvito.paroso;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import servers.FoodFactsServer;
import servers.InstallServer;
import servers.ScanServer;

/**
 * Starts the app under Robolectric, its host here, the way the launcher does, with the stand-in
 * servers of stubs/ running on this machine and the network reported up, and prints what each
 * screen it opens shows. Not a test: README's start command runs it.
 */
public final class Start {

    public static void main(String[] args) throws Exception {
        System.setProperty("app.scan.url", "http://127.0.0.1:" + ScanServer.start(0).getAddress().getPort() + "/v1/scan");
        System.setProperty("app.install.url", "http://127.0.0.1:" + InstallServer.start(0).server.getAddress().getPort() + "/v1/install");
        System.setProperty("app.lookup.url", "http://127.0.0.1:" + FoodFactsServer.start(0).getAddress().getPort());
        Result result = JUnitCore.runClasses(Screen.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void launch() throws Exception {
            ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            NetworkCapabilities up = ShadowNetworkCapabilities.newInstance();
            Shadows.shadowOf(up).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), up);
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
