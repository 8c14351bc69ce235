/*
 * Runs one of three meal-screen actions as a no-argument callback. The save branch snapshots the
 * activity's items into a Meal, merges it into the stored day for the activity's date and gives
 * haptic feedback. It may then start an in-app review request, and it closes the activity with a
 * transition. The review request yields a Task whose completion goes to a SectionBuilder of kind 1
 * that holds the ReviewManager.
 */
package app.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;

import cloud.zenvito.paroso.MealActivity;
import cloud.zenvito.paroso.R;

import app.card.ViewFactoryKt;
import app.nutrition.DiaryStorage;
import app.nutrition.Meal;
import app.nutrition.MealType;

import com.google.android.gms.common.api.Status;

import api.ApiException;
import review.ConnectionTask;
import review.PlayCoreLogger;
import review.ReviewErrorCodes;
import review.ReviewManager;
import review.ReviewRequest;
import review.ReviewService;
import review.StoreConnection;
import tasks.CallbackHolder;
import tasks.Task;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Chosen by kind: 0 saves the meal and closes, 1 opens the picker, and any other value opens the
 * item dialog with no item.
 */
public final class FinishMealAction implements Function0 {

    public final int kind;
    public final MealActivity $activity;

    public FinishMealAction(MealActivity mealActivity, int i) {
        this.kind = i;
        this.$activity = mealActivity;
    }

    @Override
    public final Object invoke() {
        MealActivity mealActivity = this.$activity;
        switch (this.kind) {
            case 0 -> {
                // With no items, or while a scan is still running, nothing is saved and the activity
                // stays open.
                if (!mealActivity.items.isEmpty()) {
                    if (!mealActivity.fromScan) {
                        String mealId = mealActivity.mealId;
                        MealType mealType = mealActivity.mealTime;
                        long timeMillis = mealActivity.timeMillis;
                        // toList copies items, so later edits to the activity's list do not change
                        // the saved Meal.
                        List mealItems = CollectionsKt.toList(mealActivity.items);
                        String editedDate = mealActivity.editedDate;
                        Meal meal = new Meal(mealId, mealType, timeMillis, mealItems, editedDate, false);
                        DiaryStorage diaryStorage = AppContext.getSettings();
                        DiaryStorage diaryStorage2 = AppContext.getSettings();
                        String date = mealActivity.date;
                        // If date was never set, UninitializedPropertyAccessException is thrown
                        // before anything is written.
                        if (date == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("date");
                            throw null;
                        }
                        // The whole day is loaded, given the meal through withMeal and saved back,
                        // so saveDay receives the full day and not only the new meal.
                        diaryStorage.saveDay(diaryStorage2.loadDay(date).withMeal(meal));
                        View rootView = mealActivity.getWindow().getDecorView();
                        Intrinsics.checkNotNullExpressionValue(rootView, "getDecorView(...)");
                        ViewFactoryKt.performHaptic(rootView);
                        // Ask for a Play Store review after the second saved scan, at most once every 30 days
                        if (mealActivity.editedDate != null
                                && Intrinsics.areEqual(
                                        mealActivity.getIntent().getStringExtra("mode"), "scan")) {
                            // The counter only moves when the meal has an editedDate and the
                            // intent's mode extra is scan; every other save leaves scan_saves
                            // untouched.
                            int scanSaves = AppContext.getPrefs()
                                    .getInt("scan_saves", 0) + 1;
                            AppContext.getPrefs().edit().putInt("scan_saves", scanSaves).apply();
                            long askedAt = AppContext.getPrefs()
                                    .getLong("review_asked", 0L);
                            // 2592000000 ms is 30 days. review_asked defaults to 0, so the first
                            // save that brings the count to 2 always passes the time check. With
                            // scanSaves at 2 and a request 10 days ago, nothing is asked until 30
                            // days have passed.
                            if (scanSaves >= 2 && System.currentTimeMillis() - askedAt >= 2592000000L) {
                                // The timestamp is stored before the request is made, so a request
                                // that fails or is dismissed still counts as asked for the next 30
                                // days.
                                AppContext.getPrefs().edit()
                                        .putLong("review_asked", System.currentTimeMillis()).apply();
                                // Falls back to the activity itself when no application context is
                                // returned.
                                Context applicationContext = mealActivity.getApplicationContext();
                                if (applicationContext == null) {
                                    applicationContext = mealActivity;
                                }
                                Object[] args = new Object[1];
                                ReviewService reviewService = new ReviewService(applicationContext);
                                ReviewManager reviewManager = new ReviewManager(reviewService);
                                ReviewService service = reviewManager.service;
                                args[0] = service.packageName;
                                PlayCoreLogger logger = ReviewService.LOGGER;
                                logger.info("requestInAppReview (%s)", args);
                                StoreConnection connection = service.connection;
                                Task task;
                                // Without a store connection no request is sent. Instead, a Task
                                // that has already failed with an ApiException of status code -1
                                // goes to the same listener, after an error line is logged if the
                                // PlayCore tag allows level 6 (ERROR).
                                if (connection == null) {
                                    Object[] noArgs = new Object[0];
                                    if (Log.isLoggable("PlayCore", 6)) {
                                        Log.e("PlayCore",
                                                PlayCoreLogger.format(
                                                        logger.tag,
                                                        "Play Store app is either not installed or not the official version",
                                                        noArgs));
                                    }
                                    Locale locale = Locale.getDefault();
                                    Integer errorCode = -1;
                                    HashMap messages = ReviewErrorCodes.MESSAGES;
                                    Integer key = -1;
                                    // The description and the reference name are added only when
                                    // MESSAGES has an entry for -1; otherwise that part of the
                                    // message is empty.
                                    String message = String.format(locale, "Review Error(%d): %s", errorCode,
                                            !messages.containsKey(key) ? ""
                                            : (String) messages.get(key)
                                            + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                                            + (String) ReviewErrorCodes.NAMES.get(key) + ")");
                                    Status status = new Status(-1, message, null, null);
                                    ApiException exception = new ApiException(status);
                                    task = new Task();
                                    task.setException(exception);
                                } else {
                                    // With a connection, the request work is posted to the
                                    // connection's handler, and the Task returned is the holder's
                                    // completion, which that work finishes later.
                                    CallbackHolder source = new CallbackHolder();
                                    ReviewRequest request = new ReviewRequest(service, source, source);
                                    ConnectionTask runnable = new ConnectionTask(connection, source, source, request);
                                    connection.handler().post(runnable);
                                    task = source.completion;
                                }
                                // SectionBuilder kind 1 receives the manager as $it, and here it
                                // is used only through onComplete.
                                task.addOnCompleteListener(new SectionBuilder(mealActivity, reviewManager, 1));
                            }
                        }
                        // Reached after every save, whether or not a review was requested.
                        mealActivity.finish();
                        mealActivity.overridePendingTransition(
                                R.anim.scale_in, R.anim.slide_out);
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            // Hands off to the activity's loadScannedImage and returns Unit.
            case 1 -> {
                mealActivity.loadScannedImage();
                return Unit.INSTANCE;
            }
            default -> {
                mealActivity.showFoodPicker(null);
                return Unit.INSTANCE;
            }
        }
    }
}
