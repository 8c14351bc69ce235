/*
 * Runs the app the way the launcher would and prints its screens. main starts three local HTTP
 * servers on free ports and passes their URLs to the app as system properties. It then runs Screen
 * through JUnitCore so the Robolectric runner hosts the app, and exits with 0 or 1. Screen.launch
 * reports the network as up and can store example data first. It then builds MainActivity and
 * follows each activity a screen starts, printing every visible text indented by view depth.
 * storeExample, item and day write a profile, meals, water and a weight through AppContext.
 */
package cloud.zenvito.paroso;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.nutrition.ActivityLevel;
import app.nutrition.DayLog;
import app.nutrition.Dish;
import app.nutrition.FoodIndex;
import app.nutrition.Gender;
import app.nutrition.GoalType;
import app.nutrition.Meal;
import app.nutrition.MealItem;
import app.nutrition.MealType;
import app.nutrition.Profile;
import app.ui.AppContext;
import java.util.Arrays;
import java.util.Calendar;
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
        // Port 0 lets the system pick a free port. The port actually bound is read back into the
        // URL before any activity is built.
        System.setProperty("app.scan.url", "http://127.0.0.1:" + ScanServer.start(0).getAddress().getPort() + "/v1/scan");
        System.setProperty("app.install.url", "http://127.0.0.1:" + InstallServer.start(0).server.getAddress().getPort() + "/v1/install");
        System.setProperty("app.lookup.url", "http://127.0.0.1:" + FoodFactsServer.start(0).getAddress().getPort());
        // JUnitCore honours @RunWith, so Screen runs inside Robolectric's Android environment.
        Result result = JUnitCore.runClasses(Screen.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // The exit status is 0 only when the launch test passed, after any failure traces have
        // been printed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void launch() throws Exception {
            // The active network is given the INTERNET capability, so connectivity checks in the
            // app see a working connection.
            ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            NetworkCapabilities up = ShadowNetworkCapabilities.newInstance();
            Shadows.shadowOf(up).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), up);
            // Example data is stored only when the start.example system property is "true", as
            // Boolean.getBoolean reads it.
            if (Boolean.getBoolean("start.example")) storeExample();
            Intent next = new Intent().setClassName("cloud.zenvito.paroso", "cloud.zenvito.paroso.MainActivity");
            // The walk ends when a screen starts no further activity.
            while (next != null) {
                // The class comes from the intent's component, and asSubclass throws
                // ClassCastException if it is not an Activity.
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // setup() takes the activity through create, start and resume and makes it
                // visible, so its views are laid out before printing.
                Activity activity = Robolectric.buildActivity(screen, next).setup().get();
                System.out.println("== " + screen.getSimpleName());
                print(activity.getWindow().getDecorView(), "");
                next = Shadows.shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    /** The README's example: a user past onboarding with a profile, two days of meals, water and a weight. */
    static void storeExample() {
        // AppContext is set up here before any store is touched.
        AppContext.init(RuntimeEnvironment.getApplication());
        // commit() writes the flags at once, so MainActivity skips onboarding when it is built.
        AppContext.getPrefs().edit().putBoolean("onboarded", true).putBoolean("privacy_ok", true).commit();
        // A null own target means the computed target applies, and false leaves diabetes mode off.
        AppContext.getSettings().saveProfile(new Profile(Gender.FEMALE, 32, 162, 61, ActivityLevel.LIGHT, GoalType.LOSE, null, false));
        FoodIndex foods = AppContext.getAllFoods();
        String today = AppContext.today();
        // Yesterday is the current time minus one calendar day, and yesterday's dinner is stamped
        // with that time.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // 3600_000 ms is one hour, so breakfast is logged five hours ago and lunch one hour ago.
        day(today, new Meal("b", MealType.BREAKFAST, System.currentTimeMillis() - 5 * 3600_000, Arrays.asList(item(foods, "oats", 1)), null, false),
                new Meal("l", MealType.LUNCH, System.currentTimeMillis() - 3600_000, Arrays.asList(item(foods, "roti", 2), item(foods, "dal_tadka", 1)), null, false));
        day(AppContext.formatDate(yesterday), new Meal("y", MealType.DINNER, yesterday.getTimeInMillis(), Arrays.asList(item(foods, "rice", 1)), null, false));
        AppContext.getRecords().saveWater(4, today);
        AppContext.getRecords().saveWeight(today, 61.5);
    }

    /**
     * Copies the dish's names, units, grams per unit and per-100 g values into a meal item of the
     * given number of units.
     */
    static MealItem item(FoodIndex foods, String id, double units) {
        Dish d = foods.findDish(id);
        return new MealItem(d.id, d.nameEn, d.nameHi, d.unit, d.unitHi, d.gramsPerUnit, units, d.per100);
    }

    /**
     * The stored log for the date is loaded and extended, so meals already saved for that day are
     * kept.
     */
    static void day(String date, Meal... meals) {
        DayLog log = AppContext.getSettings().loadDay(date);
        for (Meal meal : meals) log = log.withMeal(meal);
        AppContext.getSettings().saveDay(log);
    }

    /**
     * Hidden views and their subtrees are skipped. A view's text, or its description when the text
     * is empty, prints on one line with newlines shown as " / ", two spaces deeper per level.
     */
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
