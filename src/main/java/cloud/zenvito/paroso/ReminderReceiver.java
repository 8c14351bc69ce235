/*
 * Handles reminder broadcasts, using the "kind" extra or else the intent action. Boot and
 * package-replaced broadcasts schedule the reminders again. "water" always posts a reminder, while
 * "meal" posts one only if no meal from today is less than three hours old. "add_water" adds one
 * to today's water count and cancels notification 2.
 */
package cloud.zenvito.paroso;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import app.nutrition.Meal;

import app.ui.AppContext;
import app.ui.ReminderScheduler;

/** Posts reminder notifications and reschedules them after boot or an app update. */
public final class ReminderReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context ctx, Intent i) {
        // Initialised first, because every branch below goes through AppContext or
        // ReminderScheduler.
        AppContext.init(ctx);
        String kind = i.getStringExtra("kind");
        // System broadcasts carry no "kind" extra, so their action is used; if neither is set, the
        // receiver does nothing.
        if (kind == null) kind = i.getAction();
        if (kind == null) return;

        switch (kind) {
            case "android.intent.action.BOOT_COMPLETED":
            case Intent.ACTION_MY_PACKAGE_REPLACED:
                ReminderScheduler.scheduleReminders(ctx);
                break;
            case "water":
                ReminderScheduler.showReminder(ctx, "water");
                break;
            case "meal":
                List meals = AppContext.getSettings().loadDay(AppContext.today()).meals;
                boolean anyRecent = false;
                if (!meals.isEmpty()) {
                    for (Object o : meals) {
                        Meal m = (Meal) o;
                        // Three hours is 10,800,000 ms; a meal time in the future gives a negative
                        // difference and also counts as recent.
                        if (System.currentTimeMillis() - m.timeMillis < 3 * 60 * 60 * 1000L) {
                            anyRecent = true;
                            break;
                        }
                    }
                }
                if (!anyRecent) ReminderScheduler.showReminder(ctx, "meal");
                break;
            case "add_water":
                String today = AppContext.today();
                // Loads today's count and saves it plus one.
                AppContext.getRecords().saveWater(AppContext.getRecords().loadWater(today) + 1, today);
                NotificationManager nm = ctx.getSystemService(NotificationManager.class);
                nm.cancel(2);
                break;
            default:
                break;
        }
    }
}
