package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.Log;

import cloud.zenvito.paroso.CameraActivity;
import cloud.zenvito.paroso.MainActivity;
import cloud.zenvito.paroso.RecipeActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Executor;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import api.ApiAvailabilityHolder;
import googleapi.Feature;
import remote.RequestHolder;

/**
 * Argument-free action bound to the main screen; kind picks the action. Kinds 0 and 2 do the same
 * thing, as do 1, 3 and 4, and so do 17 and any unknown kind.
 */
public final class MainActions implements Function0 {
  public final int kind;
  public final MainActivity host;

  public MainActions(int kind, MainActivity mainActivity) {
    this.kind = kind;
    this.host = mainActivity;
  }

  @Override
  public final Object invoke() {
    MainActivity host = this.host;
    switch (kind) {
      case 0:
        host.toggleLanguage();
        return Unit.INSTANCE;
      case 1:
        host.openProfile();
        return Unit.INSTANCE;
      case 2:
        host.toggleLanguage();
        return Unit.INSTANCE;
      case 3:
        host.openProfile();
        return Unit.INSTANCE;
      case 4:
        host.openProfile();
        return Unit.INSTANCE;
      case 5:
        // Field 5 is Calendar.DATE, so this steps the shown day back by one.
        host.today.add(5, -1);
        host.refreshScreen();
        return Unit.INSTANCE;
      case 6:
        // Moving forward stops at today, so the diary never shows a future day.
        if (!host.isToday()) {
          host.today.add(5, 1);
          host.refreshScreen();
        }
        return Unit.INSTANCE;
      case 7:
        {
          // Dialog rows appear in the order of this array, and the click listener gets the same
          // list, so reordering entries changes both together.
          Pair[] entries = new Pair[7];
          entries[0] = new Pair(AppContext.getString2("describe"), new MainActions(11, host));
          entries[1] = new Pair(AppContext.getString2("voice"), new MainActions(12, host));
          entries[2] = new Pair(AppContext.getString2("barcode"), new MainActions(13, host));
          entries[3] = new Pair(AppContext.getString2("manual"), new MainActions(14, host));
          entries[4] = new Pair(AppContext.getString2("recipe"), new MainActions(15, host));
          entries[5] = new Pair(AppContext.getString2("add_exercise"), new MainActions(16, host));
          entries[6] = new Pair(AppContext.getString2("log_weight"), new MainActions(17, host));
          Iterable items = CollectionsKt.listOf(entries);
          AlertDialog.Builder builder = new AlertDialog.Builder(host).setTitle(AppContext.getString2("more_ways"));
          ArrayList labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
          for (Pair entry : (Iterable<Pair>) items) {
            labels.add((String) entry.getFirst());
          }
          builder.setItems((CharSequence[]) labels.toArray(new String[0]), new ActionClickListener(3, items)).show();
          return Unit.INSTANCE;
        }
      case 8:
        host.runInBackground();
        return Unit.INSTANCE;
      case 9:
        // Request code 1 marks the camera result when it comes back to the host.
        host.startActivityForResult(new Intent(host, CameraActivity.class), 1);
        host.overridePendingTransition(2130771968, 2130771970);
        return Unit.INSTANCE;
      case 10:
        host.launchImagePicker();
        return Unit.INSTANCE;
      case 11:
        host.showDescribeDialog(null);
        return Unit.INSTANCE;
      case 12:
        host.startVoiceInput();
        return Unit.INSTANCE;
      case 13:
        {
          ProfileCards callback = new ProfileCards(5, host);
          Intrinsics.checkNotNullParameter(host, "a");
          // The formats are combined with bitwise OR into a single mask handed to the scanner
          // options.
          int[] extraFormats = {64, 512, 1024};
          int formats = 32;
          for (int i = 0; i < 3; i++) {
            formats |= extraFormats[i];
          }
          u0.a_2 options = new u0.a_2(formats);
          v0.c_2 scanner = new v0.c_2(host, options);
          Context context = scanner.a;
          // The code scanner needs a recent Google Play services version
          int versionCode;
          try {
            versionCode = context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
          } catch (PackageManager.NameNotFoundException e) {
            Log.w("GooglePlayServicesUtil", "Google Play services is missing.");
            versionCode = 0;
          }
          c0.l_2 scanTask;
          // On an older version the task fails straight away with code 207. The failure listener
          // attached below still runs.
          if (versionCode < 221500000) {
            scanner.b(207, SystemClock.elapsedRealtime(), System.currentTimeMillis());
            n0.a_2 error = new n0.a_2(207,
                    "Code scanner module is not supported on current Google Play Services version, please upgrade.");
            scanTask = new c0.l_2();
            scanTask.e(error);
          } else {
            I.a_2 apiOptions = I.b.a;
            ApiAvailabilityHolder settings = ApiAvailabilityHolder.INSTANCE;
            A.f_2 api = O.h_2.i;
            O.h_2 installClient = new O.h_2(context, api, apiOptions, settings);
            I.j[] modules = {v0.b.a};
            K.t_2.e(modules[0], "Requested API must not be null.");
            O.a_2 request = O.a_2.a(Arrays.asList(modules), false);
            c0.l_2 availabilityTask;
            if (request.a.isEmpty()) {
              N.a_2 response = new N.a_2(0, true);
              availabilityTask = new c0.l_2();
              availabilityTask.f(response);
            } else {
              RequestHolder call = new RequestHolder();
              call.requiredFeatures = new Feature[]{U.d_2.c};
              call.methodKey = 27301;
              call.autoResolve = false;
              call.service = new O.f_2(installClient, request, 1);
              availabilityTask = installClient.b(0, call.build());
            }
            // Starts the scan once the scanner module is available
            A.l_2 continuation = new A.l_2(12, scanner);
            J.k executor = c0.h_2.a;
            scanTask = new c0.l_2();
            c0.i_2 entry = new c0.i_2(executor, continuation, scanTask);
            availabilityTask.b_2.a(entry);
            availabilityTask.j();
          }
          // Success and failure listeners both go on the same scan task and the same executor, so
          // whichever way the scan ends, one of them runs.
          SectionBuilder successHandler = new SectionBuilder(host, callback, 0);
          ResultCallbacks successListener = new ResultCallbacks(successHandler);
          J.k mainExecutor = c0.h_2.a;
          c0.i_2 successEntry = new c0.i_2((Executor) mainExecutor, (c0.e_2) successListener);
          c0.j listeners = scanTask.b_2;
          listeners.a(successEntry);
          scanTask.j();
          ResultCallbacks failureListener = new ResultCallbacks(host);
          listeners.a(new c0.i_2((Executor) mainExecutor, (c0.d_2) failureListener));
          scanTask.j();
          return Unit.INSTANCE;
        }
      case 14:
        MainActivity.startMealActivity(this.host, "manual", null, null, null, null, null, 60);
        return Unit.INSTANCE;
      case 15:
        host.startActivity(new Intent(host, RecipeActivity.class));
        host.overridePendingTransition(2130771972, 2130771970);
        return Unit.INSTANCE;
      case 16:
        {
          Calendar day = host.today;
          Intrinsics.checkNotNullExpressionValue(day, "day");
          // Locale.US keeps the day key in ASCII digits as yyyy-MM-dd, for example 2024-03-09,
          // whatever the device locale.
          String key = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
          Intrinsics.checkNotNullExpressionValue(key, "format(...)");
          host.showExerciseDialog(key);
          return Unit.INSTANCE;
        }
      case 17:
        host.showWeightDialog();
        return Unit.INSTANCE;
      default:
        host.showWeightDialog();
        return Unit.INSTANCE;
    }
  }
}
