/*
 * Handles a press on one of three dialogs, chosen by kind. Kind 0 reads an EditText and opens the
 * meal screen with its text. Kind 1 reads an EditText as body weight and records it in kilograms.
 * Any other kind treats input as a Meal and, depending on the button, either logs a copy of it
 * again or deletes it. Every path except kind 0 ends with host.refreshScreen, which kind 1 calls
 * only when a weight was saved.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import app.card.ViewFactoryKt;
import app.nutrition.DayLog;
import app.nutrition.DiaryStorage;
import app.nutrition.Meal;
import app.nutrition.MealType;
import app.nutrition.Profile;
import app.nutrition.UnitPreferences;
import app.nutrition.UnitSystem;
import cloud.zenvito.paroso.MainActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * input must match kind: an EditText for kinds 0 and 1, and a Meal for every other kind, otherwise
 * the casts below throw ClassCastException.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
  public final int kind;
  public final Object input;
  public final MainActivity host;

  public DialogClickHandler(Object obj, MainActivity activity, int kind) {
    this.kind = kind;
    this.input = obj;
    this.host = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Stays null unless kind 1 parses a weight inside the accepted range; null means nothing is
    // saved.
    Double weight = null;
    switch (kind) {
      case 0:
        {
          String t = ((EditText) input).getText().toString();
          // Whitespace-only text is ignored, so the dialog just closes without opening the meal
          // screen.
          if (!StringsKt.isBlank(t)) {
            MainActivity.startMealActivity(host, "text", null, null, null, t, null, 44);
          }
          return;
        }
      case 1:
        {
          // Commas become dots so a decimal comma parses too: "72,5" gives 72.5. Text that still
          // isn't a number yields null and nothing happens.
          Number v = StringsKt.toDoubleOrNull(StringsKt.replace(((EditText) input).getText().toString(), ',', '.', false));
          if (v != null) {
            double vv = v.doubleValue();
            UnitPreferences units = AppContext.getUnits();
            if (units.massUnit == UnitSystem.US) {
              // Pounds are converted so storage always holds kilograms: 176.37 / 2.20462 ≈ 80.0
              // kg.
              vv /= 2.20462;
            }
            Double candidate = vv;
            // Only 25 to 250 kg inclusive is kept, checked after conversion; 20 kg or 300 kg is
            // dropped without any message.
            if (25.0 <= vv && vv <= 250.0) {
              weight = candidate;
            }
            if (weight != null) {
              double kg = weight;
              // The reading is stored against the real current day, not the day the screen is
              // showing.
              AppContext.getRecords().saveWeight(AppContext.today(), kg);
              Profile profile = AppContext.getSettings().loadProfile();
              // With no saved profile only the weight record is written; otherwise the profile is
              // saved again with kg passed as its weight.
              if (profile != null) {
                AppContext.getSettings().saveProfile(Profile.copy$default(profile, null, 0, 0, kg, null, null, null, false, 247));
              }
              host.refreshScreen();
            }
          }
          return;
        }
      default:
        {
          Meal meal = (Meal) input;
          // Button index 0 logs the meal again; any other index deletes it.
          if (which == 0) {
            String uuid = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
            // The first 8 characters of a random UUID serve as the new meal's id and as the base
            // of its photo file name.
            String substring = uuid.substring(0, 8);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            long nowTime = System.currentTimeMillis();
            // The current hour of day picks the meal type, so a copy made in the evening can get a
            // different type than the original.
            int hourOfDay = Calendar.getInstance().get(11);
            MealType type = MealType.fromHour(hourOfDay);
            List items = meal.items;
            String photoName = meal.photo;
            // The photo is copied only when the original file exists; otherwise the copy keeps the
            // original photo name.
            if (photoName != null && new File(AppContext.getPhotosDir(), photoName).exists()) {
              // The copy gets its own photo file, so deleting either meal leaves the other's photo.
              photoName = substring + ".jpg";
              FilesKt.copyTo(new File(AppContext.getPhotosDir(), meal.photo), new File(AppContext.getPhotosDir(), photoName), true, 8192);
            }
            Meal copy = new Meal(substring, type, nowTime, items, photoName, false);
            // The copy is added to the current day's log through load, withMeal and save, whatever
            // day the screen shows.
            AppContext.getSettings().saveDay(AppContext.getSettings().loadDay(AppContext.today()).withMeal(copy));
            ViewFactoryKt.showToast(host, AppContext.getString2("logged_again"));
          } else {
            // AppContext.deps must be set before this runs; when it is null a Kotlin
            // uninitialized-property exception is thrown.
            AppContainer helper = AppContext.deps;
            if (helper == null) {
              Intrinsics.throwUninitializedPropertyAccessException("h");
            }
            DiaryStorage storage = (DiaryStorage) helper.recipes.getValue();
            AppContainer helper2 = AppContext.deps;
            if (helper2 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("h");
            }
            DiaryStorage storage2 = (DiaryStorage) helper2.recipes.getValue();
            Calendar day = host.today;
            Intrinsics.checkNotNullExpressionValue(day, "day");
            // Deletion targets the day the screen shows, keyed as yyyy-MM-dd with Locale.US so the
            // digits stay ASCII in any device language.
            String key = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
            Intrinsics.checkNotNullExpressionValue(key, "format(...)");
            DayLog dayLog = storage2.loadDay(key);
            String mealId = meal.id;
            Intrinsics.checkNotNullParameter(mealId, "mealId");
            // Every meal whose id equals the deleted meal's id is dropped; an unknown id leaves
            // the list unchanged, but the day is still saved.
            ArrayList remaining = new ArrayList<>();
            Iterator iterator = dayLog.meals.iterator();
            while (iterator.hasNext()) {
              Object element = iterator.next();
              if (!Intrinsics.areEqual(((Meal) element).id, mealId)) {
                remaining.add(element);
              }
            }
            storage.saveDay(DayLog.withMeals(dayLog, remaining));
            String photo = meal.photo;
            if (photo != null) {
              Context context = AppContext.appContext;
              if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ctx");
              }
              // mkdirs ensures the photos folder under filesDir exists before the delete; a
              // missing file makes delete return false without an error.
              File dir = new File(context.getFilesDir(), "photos");
              dir.mkdirs();
              new File(dir, photo).delete();
            }
          }
          // Both branches redraw so the new or removed entry shows at once.
          host.refreshScreen();
          return;
        }
    }
  }
}
