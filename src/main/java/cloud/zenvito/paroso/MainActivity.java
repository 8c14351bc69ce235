/*
 * Runs the daily diary screen: each onResume rebuilds the whole view from the stored day log,
 * profile goals and logged exercises. From that screen it launches meal entry, photo capture or
 * picking, voice input and the weight and exercise dialogs. Their results come back through
 * onActivityResult, keyed by request codes 1 to 4. The shared state is the mutable today Calendar,
 * which onSaveInstanceState saves under "day" and onCreate restores, and which every date-building
 * method reads. A network callback is registered in onResume and must be unregistered in onPause,
 * so net holds it between the two.
 */
package cloud.zenvito.paroso;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import app.card.FileUris;
import app.card.NutritionMapper;

import static app.card.ViewFactoryKt.addViewWithMargins;
import static app.card.ViewFactoryKt.createDefaultTextField;
import static app.card.ViewFactoryKt.createDefaultVerticalLayout;
import static app.card.ViewFactoryKt.createScrollScreen;
import static app.card.ViewFactoryKt.createTextButton;
import static app.card.ViewFactoryKt.createTextField;
import static app.card.ViewFactoryKt.createTextView;
import static app.card.ViewFactoryKt.createVerticalLayout;
import static app.card.ViewFactoryKt.isLargeFont;
import static app.card.ViewFactoryKt.performHaptic;
import static app.card.ViewFactoryKt.setUpActivity;
import static app.card.ViewFactoryKt.showToast;
import static app.card.ViewFactoryKt.toPx;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.ui.ActionClickListener;
import app.ui.AddFieldBlock;
import app.ui.AppContainer;
import app.ui.AppContext;
import app.ui.BackgroundTask;
import app.ui.DayScreenBuilder;
import app.ui.DialogClickHandler;
import app.ui.ExportDialogListener;
import app.ui.FoodPhotoAnalyzer;
import app.ui.NetworkAvailableCallback;
import app.ui.ProfileActions;
import app.ui.ProfileCards;
import app.ui.SaveEntryAction;
import app.ui.ScansLeftBlock;
import app.ui.ProgressBarBlock;
import app.ui.ThemeHelper;

import app.nutrition.ActivityType;
import app.nutrition.DayLog;
import app.nutrition.DiaryStore;
import app.nutrition.Exercise;
import app.nutrition.Goals;
import app.nutrition.Language;
import app.nutrition.NutritionTotals;
import app.nutrition.Profile;
import app.nutrition.UnitPreferences;
import app.nutrition.UnitSystem;
import app.nutrition.WeightEntry;

import kotlin.collections.CollectionsKt;

import listeners.ServiceConnection;

import referrer.ReferrerClient;

public final class MainActivity extends Activity {

    /**
     * The day being shown; mutated in place by onCreate and handleSharedIntent, so every reader
     * sees the same instance.
     */
    public final Calendar today = Calendar.getInstance();

    /**
     * Set only while the activity is resumed; null after onPause so a second pause does not
     * unregister twice.
     */
    public NetworkAvailableCallback net;

    /**
     * Rebuilds the full content view from storage, so it can be called after any change (language,
     * resume) without tracking what changed.
     */
    public final void refreshScreen() {
        Language lang = AppContext.currentLanguage();
        Calendar day = this.today;
        String date = AppContext.formatDate(day);
        DayLog plan = AppContext.getSettings().loadDay(date);
        Profile profile = AppContext.getSettings().loadProfile();
        // Goals stay null when no profile is stored; DayScreenBuilder receives that null as is.
        Goals goals = profile != null ? NutritionMapper.toGoals(profile) : null;
        Profile profile2 = AppContext.getSettings().loadProfile();
        List list = AppContext.getRecords().loadRecipe(date);
        NutritionTotals totals = plan.totalEnergy();
        Iterator it = list.iterator();
        int burned = 0;
        // Sums exercise kcal for the day, e.g. entries of 120 and 80 give burned = 200; an empty
        // list gives 0.
        while (it.hasNext()) {
            burned += ((Exercise) it.next()).kcal;
        }
        LinearLayout content = createDefaultVerticalLayout(this, 0, new DayScreenBuilder(this, totals, goals, burned, profile2, plan, lang, date, (List<Exercise>) list), 1);
        // Scans used today; ten or more disables scanning, so left = 10 makes canScan false.
        int left = AppContext.getSettings().scanCount(AppContext.today());
        boolean canScan = left < 10;
        LinearLayout bar = createDefaultVerticalLayout(this, 0, new ScansLeftBlock(left, this, canScan), 1);

        // With large fonts an extra text hint is inserted into the content column.
        if (isLargeFont(this)) {
            String scansText;
            if (!canScan) {
                scansText = AppContext.getString2("no_scans");
            } else {
                // The shown remaining count is 10 minus the used count, clamped at zero, e.g. 3
                // used shows 7.
                int n = 10;
                int n2 = n-left;
                if(n2<0) n2=0;
                scansText = AppContext.localizedFormat("scans_left", n2);
            }
            TextView scansHint = createTextView(this,
                    scansText,
                    13.0f, ThemeHelper.theme.muted, false);
            scansHint.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams scansHintLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            scansHintLp.topMargin = toPx(this, 8);
            // Inserted at index 2, so content must already hold at least two children or addView
            // throws.
            content.addView(scansHint, 2, scansHintLp);
        }
        // The scan bar is passed separately from the scrolling content to createScrollScreen.
        setContentView(createScrollScreen(this, content, bar));
    }

    /**
     * A null prefill shows an empty field; voice results call this with the recognized text.
     */
    public final void showDescribeDialog(String prefill) {
        EditText input = createDefaultTextField(this, AppContext.getString2("describe_hint"), prefill == null ? "" : prefill,false, 12);
        input.setMinLines(2);
        LinearLayout layout = createVerticalLayout(this, 16, new AddFieldBlock(input, 1));
        new AlertDialog.Builder(this)
                .setTitle(AppContext.getString2("describe"))
                .setView(layout).setPositiveButton(AppContext.getString2("next"), new DialogClickHandler(input, this, 0))
                .setNeutralButton(AppContext.getString2("voice"), new ActionClickListener(2, this))
                .setNegativeButton(AppContext.getString2("cancel"), null)
                .show();

    }

    // Bits of defaults mark which optional arguments fall back to null.
    public static void startMealActivity(MainActivity activity, String mode, Uri photo, String type, View sharedView, String initialText, String itemKey, int defaults) {
        // Example: defaults = 60 is 4+8+16+32, so type, sharedView, initialText and itemKey all
        // become null whatever was passed.
        if ((defaults & 4) != 0) type = null;
        if ((defaults & 8) != 0) sharedView = null;
        if ((defaults & 16) != 0) initialText = null;
        if ((defaults & 32) != 0) itemKey = null;
        Intent intent = new Intent(activity, MealActivity.class);
        intent.putExtra("mode", mode);
        Calendar day = activity.today;
        // The date extra is always the shown day in yyyy-MM-dd with Locale.US, so digits stay
        // ASCII whatever the device locale.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
        intent.putExtra("date", date);
        if (type != null) {
            intent.putExtra("meal", type);
        }
        if (initialText != null) {
            intent.putExtra("text", initialText);
        }
        if (itemKey != null) {
            intent.putExtra("item", itemKey);
        }
        if (photo != null) {
            intent.setData(photo);
            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the meal screen read the photo
            // URI.
            intent.addFlags(1);
        }
        // With a shared view the photo element animates to the target under the transition name
        // "photo"; otherwise a slide-in animation is used.
        if (sharedView != null) {
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, sharedView, "photo").toBundle());
        } else {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
        }
    }

    /**
     * Appends one progress row built by ProgressBarBlock from amount, optional target and color.
     */
    public static final void addStepperRow(LinearLayout layout, MainActivity activity, String label, double amount, Integer target, int color) {
        addViewWithMargins(layout, createDefaultVerticalLayout(activity, 0, new ProgressBarBlock(activity, amount, target, color, label), 1), 0, 0, 0.0f, 6, 0, 46);
    }

    /**
     * Compares calendar dates as yyyy-MM-dd strings, so the time of day in today is ignored.
     */
    public final boolean isToday() {
        Calendar day = this.today;
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
        Calendar now = Calendar.getInstance();
        String current = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now.getTime());
        return date.equals(current);
    }

    public final void launchImagePicker() {
        Intent pick;
        // API 33 and up use the system photo picker; older releases use an openable GET_CONTENT
        // chooser.
        if (Build.VERSION.SDK_INT >= 33) {
            pick = new Intent(MediaStore.ACTION_PICK_IMAGES);
        } else {
            pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
        }
        Intent pickImageIntent = pick.setType("image/*");
        // Request code 2; onActivityResult forwards the picked URI to the meal screen in scan
        // mode.
        startActivityForResult(pickImageIntent, 2);
    }

    public final void openProfile() {
        startActivity(new Intent(this, ProfileActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
    }

    public final void runInBackground() {
        ProfileCards action = new ProfileCards(4, MainActivity.this);
        // Runs off the UI thread on the analysis executor; onResume calls this only when pending
        // entries exist.
        FoodPhotoAnalyzer.analysisExecutor.execute(new BackgroundTask(2, action));
    }

    public final void toggleLanguage() {
        Language current = AppContext.currentLanguage();
        Language newLang;
        // Any language other than HI switches to HI, so the toggle flips between exactly two
        // values.
        if (current == Language.HI)
            newLang = Language.EN;
        else
            newLang = Language.HI;
        // Stored under "lang" with apply(), which writes asynchronously; the screen is then
        // rebuilt so labels are looked up again.
        AppContext.getPrefs().edit().putString("lang", newLang == Language.HI ? "hi" : "en").apply();
        View w = getWindow().getDecorView();
        performHaptic(w);
        refreshScreen();
    }

    /**
     * Clears the layout first, so repeated calls replace the buttons instead of stacking them;
     * this also detaches field, which must have no parent before it is added again at the end.
     */
    public static final void addMealTypeChoices(LinearLayout layout, MainActivity activity, Ref.ObjectRef draft, EditText field) {
        layout.removeAllViews();
        for (ActivityType ActivityType : ActivityType.values()) {
            View button = createTextButton(activity,
                    AppContext.currentLanguage() == Language.HI ? ActivityType.nameHi : ActivityType.name,
                    ActivityType == draft.element, 0,
                    new SaveEntryAction(draft, ActivityType, layout, activity, field));
            addViewWithMargins(layout, button, 0, 0, 0.0f, 6, 0, 46);
        }
        addViewWithMargins(layout, field, 0, 0, 0.0f, 10, 0, 46);
    }

    public final void showExerciseDialog(String date) {
        // The ObjectRef lets click listeners change the selected type after this method returns;
        // it starts at WALK.
        Ref.ObjectRef draft = new Ref.ObjectRef();
        draft.element = ActivityType.WALK;
        // The minutes field starts at "30".
        EditText minutes = createDefaultTextField(this, AppContext.getString2("minutes"), "30",
                true, 8);
        LinearLayout layout = createDefaultVerticalLayout(
                this, 16, null, 2);
        addMealTypeChoices(layout, this, draft, minutes);

        new AlertDialog.Builder(this)
                .setTitle(AppContext.getString2("add_exercise"))
                .setView(new ScrollView(this) {
                    {
                        // The layout is wrapped in a ScrollView so a long list of activity types
                        // stays reachable in the dialog.
                        addView(layout);
                    }
                })
                .setPositiveButton(AppContext.getString2("save"), new ExportDialogListener(minutes, date, draft, this))
                .setNegativeButton(AppContext.getString2("cancel"), null)
                .show();

    }

    public final void startVoiceInput() {
        Intent in = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, AppContext.currentLanguage() == Language.HI ? "hi-IN" : "en-IN")
                .putExtra(RecognizerIntent.EXTRA_PROMPT, AppContext.getString2("listening"));
        try {
            // Request code 4; the first recognized phrase reopens the describe dialog prefilled.
            startActivityForResult(in, 4);
        } catch (Exception e) {
            // When no recognizer can be started, typing is offered instead.
            showToast(this, AppContext.getString2("voice_unavailable"));
            showDescribeDialog(null);
        }
    }

    public final void showWeightDialog() {
        // The default weight is the last logged entry, else the profile weight in kg, else empty.
        WeightEntry latestWeight = (WeightEntry) CollectionsKt.lastOrNull(AppContext.getRecords().loadWeights());
        Number currentWeight;
        if (latestWeight != null) {
            currentWeight = latestWeight.weight;
        } else {
            Profile profile = AppContext.getSettings().loadProfile();
            currentWeight = profile != null ? Double.valueOf(profile.weightKg) : null;
        }

        String weightLabel = AppContext.getString2("weight");
        UnitPreferences units = AppContext.getUnits();
        UnitSystem us = UnitSystem.US;
        // The hint shows lb for the US mass unit and kg otherwise.
        String hint = weightLabel + " (" + (units.massUnit == us ? "lb" : "kg") + ")";

        String defaultVal;
        if (currentWeight != null) {
            defaultVal = AppContext.getUnits().formatMass(currentWeight.doubleValue());
            // formatMass may return null, which is turned into an empty field.
            if (defaultVal == null) {
                defaultVal = "";
            }
        } else {
            defaultVal = "";
        }

        EditText input = createTextField(this, hint,
                defaultVal,
                true, true);

        LinearLayout layout = createVerticalLayout(this, 16, new AddFieldBlock(input, 2));

        new AlertDialog.Builder(this)
                .setTitle(AppContext.getString2("log_weight"))
                .setView(layout)
                .setPositiveButton(AppContext.getString2("save"), new DialogClickHandler(input, this, 1))
                .setNegativeButton(AppContext.getString2("cancel"), null)
                .show();

    }

    /**
     * Runs onOk at once when "privacy_ok" is already true; otherwise only the Agree button leads
     * to it, and Cancel never runs it.
     */
    public final void requestPrivacyConsent(Function0 onOk) {
        if (AppContext.getPrefs().getBoolean("privacy_ok", false)) {
            onOk.invoke();

            return;
        }
        new AlertDialog.Builder(this).setTitle(AppContext.getString2("privacy_title"))
                .setMessage(AppContext.getString2("privacy_body"))
                .setPositiveButton(AppContext.getString2("agree"), new ActionClickListener(1, onOk))
                .setNegativeButton(AppContext.getString2("cancel"), null).show();
    }

    public final void handleSharedIntent(Intent intent) {
        // Handles only ACTION_SEND with an image MIME type; other intents are ignored.
        if (intent != null && "android.intent.action.SEND".equals(intent.getAction())) {
            String type = intent.getType();
            if (type != null && type.startsWith("image/")) {
                Uri uri = (Uri) intent.getParcelableExtra("android.intent.extra.STREAM");
                // A share without a stream URI is dropped silently.
                if (uri == null) {
                    return;
                }
                Calendar day = this.today;
                // A shared photo is always logged to the current day, so the shown day is reset to
                // now.
                day.setTimeInMillis(System.currentTimeMillis());
                // Under the daily limit of ten scans the photo goes through privacy consent; at or
                // over it the user gets manual entry without a photo.
                if (AppContext.getSettings().scanCount(AppContext.today()) < 10) {
                    requestPrivacyConsent(new ProfileActions(this, uri, 0));
                    return;
                }
                showToast(this, AppContext.getString2("no_scans"));
                MainActivity.startMealActivity(this, "manual", null,
                        null, null, null, null, 60);
            }
        }
    }

    /**
     * Routes results by request code: 1 the in-app camera, 2 the picker, 3 the system camera, 4
     * speech; -1 is RESULT_OK.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != 1) {
                if (requestCode != 2) {
                    if (requestCode != 3) {
                        if (requestCode == 4 && resultCode == -1 && data != null) {
                            ArrayList<String> stringArrayListExtra = (ArrayList<String>) data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                            if (stringArrayListExtra != null) {
                                String str = (String) CollectionsKt.firstOrNull(stringArrayListExtra);
                                if (str != null) {
                                    showDescribeDialog(str);
                                }
                            }
                        }
                    } else if (resultCode == -1) {
                        Context ctx = AppContext.appContext;
                        File cacheDir = ctx.getCacheDir();
                        File share = new File(cacheDir, "share");
                        share.mkdirs();
                        File fileStreamPath = new File(share, "capture.jpg");
                        // The system camera can report success with an empty file, so only a
                        // non-empty capture is passed on.
                        if (fileStreamPath.length() > 0L) {
                            int sharedIndex = SharedFiles.STABLE;
                            Uri contentUri = FileUris.contentUri("capture.jpg");
                            startMealActivity(MainActivity.this, "scan", contentUri, null, null, null, null, 60);
                        }
                    }
                } else if (resultCode == -1 && data != null) {
                    Uri intentData = (Uri) data.getData();
                    if (intentData != null) {
                        startMealActivity(MainActivity.this, "scan", intentData, null, null, null, null, 60);
                    }
                }
            } else if (resultCode == -1) {
                String name = "capture.jpg";
                int sharedIndex = SharedFiles.STABLE;
                startMealActivity(MainActivity.this, "scan", FileUris.contentUri(name), null, null, null, null, 60);
            } else if (resultCode == 1) {
                Context ctx = AppContext.appContext;
                File cacheDir = ctx.getCacheDir();
                File share = new File(cacheDir, "share");
                share.mkdirs();
                File fileStreamPath = new File(share, "capture.jpg");
                fileStreamPath.delete();
                fileStreamPath.createNewFile();
                Intent capture = new Intent("android.media.action.IMAGE_CAPTURE");
                int sharedIndex = SharedFiles.STABLE;
                // Flags 3 grant both read and write URI permission so the camera app can write the
                // file.
                Intent intent = capture.putExtra("output", FileUris.contentUri("capture.jpg")).addFlags(3);
                try {
                    startActivityForResult(intent, 3);
                } catch (Exception e) {
                    launchImagePicker();
                }
            } else if (resultCode == 2) {
                launchImagePicker();
            }
        } catch (Throwable thrown) {
            // createNewFile can throw IOException; rethrow passes it on without a throws clause on
            // the override.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpActivity(this);
        if (savedInstanceState != null) {
            // getLong returns 0 when "day" is absent, and only a positive value replaces today.
            Number longValue = Long.valueOf(savedInstanceState.getLong("day"));
            longValue = longValue.longValue() > 0 ? longValue : null;
            if (longValue != null) {
                this.today.setTimeInMillis(longValue.longValue());
            }
        }
        AppContainer h = AppContext.deps;
        Object refPrefs = h.prefs.getValue();
        // Until "ref_done" is true, every creation opens a referrer connection; any failure there
        // is ignored so startup continues.
        if (!((SharedPreferences) refPrefs).getBoolean("ref_done", false)) {
            Context applicationContext = getApplicationContext();
            if (applicationContext == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            ReferrerClient referrerClient = new ReferrerClient(applicationContext);
            try {
                referrerClient.startConnection(new ServiceConnection(8, referrerClient));
            } catch (Throwable unused) {
            }
        }
        AppContainer h2 = AppContext.deps;
        SharedPreferences sharedPreferences = (SharedPreferences) h2.prefs.getValue();
        // Users who have not finished onboarding are sent there, and the shared intent is not
        // handled on this pass.
        if (!sharedPreferences.getBoolean("onboarded", false)) {
            startActivity(new Intent(this, OnboardingActivity.class));
            overridePendingTransition(0, 0);
            return;
        }
        // Shared intents are handled only on a fresh start, so recreation after rotation does not
        // log the same photo twice.
        if (savedInstanceState == null) {
            handleSharedIntent(MainActivity.this.getIntent());
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so onResume reads the new extras, such as "start_scan".
        setIntent(intent);
        handleSharedIntent(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        ConnectivityManager cm;
        NetworkAvailableCallback networkCallback2 = this.net;
        if (networkCallback2 != null) {
            try {
                // Unregistering can throw, for example if registration had failed, so errors are
                // swallowed.
                Object systemService = getSystemService(ConnectivityManager.class);
                cm = (ConnectivityManager) systemService;
                cm.unregisterNetworkCallback(networkCallback2);
            } catch (Throwable unused) {
            }
        }
        this.net = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ThemeHelper.applyTheme(this);
        Intent startScan = MainActivity.this.getIntent();
        // The extra is removed before the camera opens, so later resumes do not reopen it.
        if (startScan != null && startScan.getBooleanExtra("start_scan", false)) {
            MainActivity.this.getIntent().removeExtra("start_scan");
            // Request code 1 is handled in onActivityResult, including its fallbacks to the system
            // camera and picker.
            startActivityForResult(new Intent(MainActivity.this, CameraActivity.class), 1);
            overridePendingTransition(R.anim.scale_in, R.anim.fade_out);
        }
        refreshScreen();
        AppContainer h = AppContext.deps;
        // Pending diary entries trigger background processing on every resume.
        if (!((DiaryStore) h.meals.getValue()).loadPending().isEmpty()) {
            runInBackground();
        }
        ConnectivityManager cm;
        Object systemService = getSystemService(ConnectivityManager.class);
        cm = (ConnectivityManager) systemService;
        NetworkAvailableCallback networkCallback = new NetworkAvailableCallback(this);
        // Kept in net so onPause can unregister this same callback.
        this.net = networkCallback;
        try {
            cm.registerDefaultNetworkCallback(networkCallback);
        } catch (Throwable unused) {
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the shown day so onCreate can restore it after recreation.
        outState.putLong("day", this.today.getTimeInMillis());
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
