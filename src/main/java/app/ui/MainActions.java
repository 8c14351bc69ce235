/*
 * Runs one main-screen action, chosen by kind, when invoked as a Kotlin no-argument function,
 * always returning Unit. Most kinds forward to a MainActivity method. Kind 7 builds a chooser
 * dialog whose entries are further MainActions with kinds 11 to 17. Kind 13 starts a barcode scan
 * through a chain of tasks: check the Play services version, make sure the scanner module is
 * available, scan, then deliver the result or error to listeners on the main thread.
 */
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
import cloud.zenvito.paroso.R;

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
import api.Api;
import api.ApiOptions;
import api.NoOptions;
import api.OptionalModuleApi;
import googleapi.Feature;
import googleapi.Preconditions;
import mlkit.BarcodeScannerOptions;
import mlkit.CodeScanner;
import mlkit.CodeScannerModule;
import mlkit.MlKitException;
import mlkit.ScanContinuation;
import moduleinstall.ApiFeatureRequest;
import moduleinstall.ModuleAvailabilityResponse;
import moduleinstall.ModuleInstallCall;
import moduleinstall.ModuleInstallClient;
import moduleinstall.ModuleInstallFeatures;
import remote.RequestHolder;
import tasks.ListenerQueue;
import tasks.OnFailureListener;
import tasks.OnSuccessListener;
import tasks.QueuedListener;
import tasks.Task;
import tasks.TaskExecutors;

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
      // Kinds 0 and 2 both toggle the language, and kinds 1, 3 and 4 all open the profile.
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
        // Moves the viewed day back by one calendar day, with no lower limit.
        host.today.add(5, -1);
        host.refreshScreen();
        return Unit.INSTANCE;
      case 6:
        // Moving forward happens only while the viewed day is not today, so stepping forward stops
        // at today.
        if (!host.isToday()) {
          host.today.add(5, 1);
          host.refreshScreen();
        }
        return Unit.INSTANCE;
      case 7:
        {
          // Each label is paired with the action it runs, and this order is the order shown in the
          // dialog.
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
          // Labels are taken in the same order as the pairs, and the full pair list goes to the
          // click listener, so a clicked position lines up with its pair.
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
        host.startActivityForResult(new Intent(host, CameraActivity.class), 1);
        host.overridePendingTransition(R.anim.scale_in, R.anim.fade_out);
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
          // This callback reaches the scan result through the SectionBuilder success handler built
          // below.
          ProfileCards callback = new ProfileCards(5, host);
          Intrinsics.checkNotNullParameter(host, "a");
          // The barcode formats are combined into one bitmask by OR, starting from 32, and passed
          // to the scanner options.
          int[] extraFormats = {64, 512, 1024};
          int formats = 32;
          for (int i = 0; i < 3; i++) {
            formats |= extraFormats[i];
          }
          BarcodeScannerOptions options = new BarcodeScannerOptions(formats);
          CodeScanner scanner = new CodeScanner(host, options);
          Context context = scanner.context;
          // The code scanner needs a recent Google Play services version
          int versionCode;
          try {
            // A missing Play services package counts as version 0, so it takes the same failure
            // path as an outdated one.
            versionCode = context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
          } catch (PackageManager.NameNotFoundException e) {
            Log.w("GooglePlayServicesUtil", "Google Play services is missing.");
            versionCode = 0;
          }
          Task scanTask;
          // Below the minimum version, the outcome is logged and scanTask is created already
          // failed with MlKitException code 207.
          if (versionCode < 221500000) {
            scanner.logOutcome(207, SystemClock.elapsedRealtime(), System.currentTimeMillis());
            MlKitException error = new MlKitException(207,
                    "Code scanner module is not supported on current Google Play Services version, please upgrade.");
            scanTask = new Task();
            scanTask.setException(error);
          } else {
            NoOptions apiOptions = ApiOptions.NO_OPTIONS;
            ApiAvailabilityHolder settings = ApiAvailabilityHolder.INSTANCE;
            Api api = ModuleInstallClient.API;
            ModuleInstallClient installClient = new ModuleInstallClient(context, api, apiOptions, settings);
            OptionalModuleApi[] modules = {CodeScannerModule.INSTANCE};
            Preconditions.checkNotNull(modules[0], "Requested API must not be null.");
            ApiFeatureRequest request = ApiFeatureRequest.fromModules(Arrays.asList(modules), false);
            Task availabilityTask;
            // When the request names no features, availability is answered at once with a ready
            // response instead of calling the module install service.
            if (request.features.isEmpty()) {
              ModuleAvailabilityResponse response = new ModuleAvailabilityResponse(0, true);
              availabilityTask = new Task();
              availabilityTask.setResult(response);
            } else {
              // Otherwise a module install request is built with the module install feature
              // required and auto-resolve off, then executed to produce the availability task.
              RequestHolder call = new RequestHolder();
              call.requiredFeatures = new Feature[]{ModuleInstallFeatures.MODULE_INSTALL};
              call.methodKey = 27301;
              call.autoResolve = false;
              call.service = new ModuleInstallCall(installClient, request, 1);
              availabilityTask = installClient.execute(0, call.build());
            }
            // Starts the scan once the scanner module is available
            ScanContinuation continuation = new ScanContinuation(scanner);
            Executor executor = TaskExecutors.MAIN_THREAD;
            scanTask = new Task();
            // The continuation runs on the main thread when availability completes and drives
            // scanTask, which is the task the listeners below are attached to.
            QueuedListener entry = new QueuedListener(executor, continuation, scanTask);
            availabilityTask.listenerQueue.add(entry);
            availabilityTask.flushListeners();
          }
          // Success goes through SectionBuilder to the ProfileCards callback, and failure goes to
          // a ResultCallbacks wrapping the activity. Both run on the main thread, and each add is
          // followed by flushListeners, the same pairing used for the availability task.
          SectionBuilder successHandler = new SectionBuilder(host, callback, 0);
          ResultCallbacks successListener = new ResultCallbacks(successHandler);
          Executor mainExecutor = TaskExecutors.MAIN_THREAD;
          QueuedListener successEntry = new QueuedListener(mainExecutor, (OnSuccessListener) successListener);
          ListenerQueue listeners = scanTask.listenerQueue;
          listeners.add(successEntry);
          scanTask.flushListeners();
          ResultCallbacks failureListener = new ResultCallbacks(host);
          listeners.add(new QueuedListener(mainExecutor, (OnFailureListener) failureListener));
          scanTask.flushListeners();
          return Unit.INSTANCE;
        }
      case 14:
        // Opens the meal screen in manual mode with no prefilled text.
        MainActivity.startMealActivity(this.host, "manual", null, null, null, null, null, 60);
        return Unit.INSTANCE;
      case 15:
        host.startActivity(new Intent(host, RecipeActivity.class));
        host.overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
        return Unit.INSTANCE;
      case 16:
        {
          Calendar day = host.today;
          Intrinsics.checkNotNullExpressionValue(day, "day");
          // The viewed day is keyed as yyyy-MM-dd with Locale.US, the same form used to load day
          // logs elsewhere in this package.
          String key = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
          Intrinsics.checkNotNullExpressionValue(key, "format(...)");
          host.showExerciseDialog(key);
          return Unit.INSTANCE;
        }
      case 17:
        host.showWeightDialog();
        return Unit.INSTANCE;
      // Any kind above 17 also opens the weight dialog, like kind 17.
      default:
        host.showWeightDialog();
        return Unit.INSTANCE;
    }
  }
}
