/*
 * Checks daily reminders against Robolectric's alarm and notification managers. Turning on the
 * reminders switch in ProfileActivity stores the "reminders" preference, asks for notification
 * permission and schedules five repeating alarms, each with a "kind" extra of meal or water.
 * Firing an alarm posts a notification, meal ones under id 1 and water ones under id 2, and the
 * water one's first action adds a glass. The fire helper resets the preference before switching so
 * each call schedules afresh, and the main looper is idled after each broadcast so receivers have
 * run before the asserts.
 */
package cloud.zenvito.paroso;

import static app.ui.AppContextKt.getString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.Switch;
import app.nutrition.DayLog;
import app.nutrition.Meal;
import app.nutrition.MealType;
import app.ui.AppContext;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

/**
 * Issue 14: the settings switch schedules the daily reminders; alarms post notifications through
 * ReminderReceiver (from the manifest); the water one's "add a glass" logs a glass. Robolectric's
 * alarm and notification managers are the device.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Its list of scheduled alarms is what the tests count and fire.
     */
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    private final NotificationManager nm = app.getSystemService(NotificationManager.class);

    @Before
    public void init() {
        AppContext.init(app);
    }

    @Test
    public void switchOnStoresPrefAsksPermissionAndSchedulesFiveAlarms() {
        ProfileActivity settings = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Taken before the click so every trigger time can be checked against it.
        long now = System.currentTimeMillis();
        remindersSwitch(settings).performClick();
        assertTrue(AppContext.getPrefs().getBoolean("reminders", false));
        ShadowActivity.PermissionsRequest asked = shadowOf(settings).getLastRequestedPermission();
        // Notification permission is requested when the switch goes on.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        List<ScheduledAlarm> all = alarms.getScheduledAlarms();
        assertEquals(5, all.size());
        List<String> times = new ArrayList<>();
        for (ScheduledAlarm a : all) {
            assertEquals(AlarmManager.RTC, a.type);
            assertEquals(AlarmManager.INTERVAL_DAY, a.interval);
            // The next occurrence: still today, or tomorrow once today's is past.
            assertTrue(a.triggerAtTime >= now - 1000 && a.triggerAtTime <= now + AlarmManager.INTERVAL_DAY);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(a.triggerAtTime);
            // Each alarm becomes "hour:minute kind"; minutes print without padding, so 16:00 is
            // "16:0".
            times.add(c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + " " + shadowOf(a.operation).getSavedIntent().getStringExtra("kind"));
        }
        // Natural string order puts "9:0 meal" last, because '9' sorts after '1' and '2'.
        times.sort(null);
        // Meals at 9:00, 13:30 and 20:30; water at 11:30 and 16:00.
        assertEquals(List.of("11:30 water", "13:30 meal", "16:0 water", "20:30 meal", "9:0 meal"), times);
    }

    @Test
    public void switchOffCancelsAlarms() {
        ProfileActivity settings = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        remindersSwitch(settings).performClick();
        assertEquals(5, alarms.getScheduledAlarms().size());
        // A second click turns the switch off, saving false and cancelling all five alarms.
        remindersSwitch(settings).performClick();
        assertFalse(AppContext.getPrefs().getBoolean("reminders", true));
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void waterAlarmPostsNotificationWithAddGlass() {
        fire("water");
        // Water reminders use notification id 2.
        Notification n = shadowOf(nm).getNotification(2);
        assertNotNull(n);
        assertEquals(getString("notif_water_title"), shadowOf(n).getContentTitle().toString());
        // Posted on the "reminders" channel, which must exist by then.
        assertEquals("reminders", n.getChannelId());
        assertNotNull(nm.getNotificationChannel("reminders"));
        assertEquals(getString("add_glass"), n.actions[0].title.toString());
    }

    // A meal reminder is posted only when none of today's meals is under three hours old.
    @Test
    public void mealAlarmPostsOnlyWithoutRecentMeal() {
        // No meal is logged today, so the meal reminder is posted under id 1.
        fire("meal");
        assertEquals(getString("notif_meal_title"), shadowOf(shadowOf(nm).getNotification(1)).getContentTitle().toString());
        // Cleared so each step's check sees only the new post.
        nm.cancelAll();
        // A meal four hours old is more than three hours back, so the reminder still posts.
        logMealAt(System.currentTimeMillis() - 4 * 3600_000L);
        fire("meal");
        assertNotNull(shadowOf(nm).getNotification(1));
        nm.cancelAll();
        // A meal one hour old suppresses the reminder.
        logMealAt(System.currentTimeMillis() - 3600_000L);
        fire("meal");
        assertNull(shadowOf(nm).getNotification(1));
    }

    @Test
    public void addGlassAddsOneGlassAndClearsNotification() throws Exception {
        String today = AppContext.today();
        // Starts from three glasses; the action should make it four.
        AppContext.getRecords().saveWater(3, today);
        fire("water");
        // Sends the action's pending intent as a tap would; idling lets its receiver run.
        shadowOf(nm).getNotification(2).actions[0].actionIntent.send();
        ShadowLooper.idleMainLooper();
        assertEquals(4, AppContext.getRecords().loadWater(today));
        // The action also removes the water notification.
        assertNull(shadowOf(nm).getNotification(2));
    }

    // After a reboot or an update the alarms come back, but only when reminders are on.
    @Test
    public void bootAndUpdateRescheduleWhenRemindersOn() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        // Reminders are off, so boot schedules nothing.
        assertEquals(0, alarms.getScheduledAlarms().size());
        AppContext.getPrefs().edit().putBoolean("reminders", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        assertEquals(5, alarms.getScheduledAlarms().size());
        // Clears the alarms so the next count comes from the update broadcast alone.
        ShadowAlarmManager.reset();
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        assertEquals(5, alarms.getScheduledAlarms().size());
    }

    /** Turns reminders on through the switch, then fires the first alarm of the given kind. */
    private void fire(String kind) {
        // Starting from off makes setChecked(true) a real change, so the switch schedules alarms
        // on every call of fire.
        AppContext.getPrefs().edit().putBoolean("reminders", false).commit();
        Switch s = remindersSwitch(Robolectric.buildActivity(ProfileActivity.class).setup().get());
        s.setChecked(true);
        for (ScheduledAlarm a : alarms.getScheduledAlarms()) {
            // Alarms are told apart by the "kind" extra of the intent inside their pending intent.
            if (kind.equals(shadowOf(a.operation).getSavedIntent().getStringExtra("kind"))) {
                alarms.fireAlarm(a);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // No alarm of that kind was scheduled.
        throw new AssertionError("no " + kind + " alarm");
    }

    private static void logMealAt(long time) {
        // A lunch with no items at the given time.
        Meal meal = new Meal("m" + time, MealType.LUNCH, time, new ArrayList<>(), null, false);
        // Today's log is built from an empty meal list plus this one meal, so the last call's meal
        // is the one saved.
        AppContext.getSettings().saveDay(new DayLog(AppContext.today(), new ArrayList<>()).withMeal(meal));
    }

    private static Switch remindersSwitch(ProfileActivity settings) {
        // The switch is found by the text of the reminder_meals string.
        Switch s = (Switch) Screens.find(settings, getString("reminder_meals"));
        assertNotNull(s);
        return s;
    }
}
