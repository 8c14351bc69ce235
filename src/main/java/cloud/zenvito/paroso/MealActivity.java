/*
 * Builds the item list for one meal and saves it to a chosen day, with the intent's "mode" extra
 * choosing how the list is filled. "edit" loads a stored meal of that date, "item" parses one food
 * from JSON, "scan" starts photo analysis in the background, and "text" turns free text into
 * matched foods. Any other mode, or none, shows the editor and opens the food picker. The state
 * lives in public fields that helper objects read and change through the activity reference they
 * receive. showEditor rebuilds the whole screen from those fields, so each change that should
 * appear on screen is followed by another showEditor call.
 */
package cloud.zenvito.paroso;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.card.FoodFactory;
import app.card.MapValues;
import app.card.ViewFactoryKt;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import remote.JsonParser;

import app.nutrition.DiaryStorage;
import app.nutrition.FoodIndex;
import app.nutrition.FoodMatcher;
import app.nutrition.Language;
import app.nutrition.Meal;
import app.nutrition.MealType;
import app.nutrition.Profile;


import app.ui.ActionClickListener;
import app.ui.AppContext;
import app.ui.CameraViewClickListener;
import app.ui.DialogItemClickListener;
import app.ui.FinishMealAction;
import app.ui.FoodPhotoAnalyzer;
import app.ui.MealUnitAction;
import app.ui.MealContentBuilder;
import app.ui.MealImageSaveTask;
import app.ui.PickerAdapter;
import app.ui.SearchTextWatcher;
import app.ui.ThemeHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/** One meal: add items via search, text entry, or photo; save to the selected day. */
public final class MealActivity extends Activity {
    /**
     * Raw list of the meal's items, shown by the editor; edit and text modes replace it with a new
     * list.
     */
    public ArrayList items = new ArrayList();
    /**
     * Defaults from the current hour when the activity is constructed; a past or future day
     * overrides it with LUNCH, and edit mode with the stored type.
     */
    public MealType mealTime = MealType.fromHour(
        java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY));
    public String date;
    public String editedDate;
    /**
     * Eight characters from a random UUID, such as "3f2a9c1b", for a new meal; edit mode replaces
     * it with the stored meal's id.
     */
    public String mealId =
        UUID.randomUUID().toString().substring(0, 8);
    /**
     * Defaults to now; a day other than today moves it to 13:00 on that day, and edit mode takes
     * the stored value.
     */
    public long timeMillis = System.currentTimeMillis();
    public boolean isFavorite;
    public boolean fromScan;
    public boolean scanFinished;
    public String errorMessage;
    /**
     * Set to true only by text mode just before showEditor, which sets it back to false once it
     * has created the layout.
     */
    public boolean searchDone;

    /** Creates a tappable icon that runs the given callback. */
    public static ImageView createIconView(MealActivity activity, int icon, String label, Function0 onClick) {
        int accent = ThemeHelper.theme.accentColor;
        int surface = ThemeHelper.theme.surfaceColor;
        // The icon uses the current theme's accent and surface colours, read at call time.
        ImageView view = ViewFactoryKt.createIconButton(icon, accent, surface, new MealUnitAction(), activity, label);
        view.setOnClickListener(new CameraViewClickListener(0, onClick));
        return view;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewFactoryKt.setUpActivity(this);
        date = getIntent().getStringExtra("date");
        if (date == null) {
            // Formatted with Locale.US so the date digits are ASCII and parse back with
            // Integer.parseInt below.
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
        }
        // Same pattern as the fallback, so a date that was left out always equals today and skips
        // the block below.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
        // A day other than today is logged at 1 pm as lunch.
        if (!date.equals(today)) {
            Calendar cal = Calendar.getInstance();
            List<Integer> p = new ArrayList<Integer>();
            // Expects exactly year, month and day separated by "-"; any part that is not an
            // integer makes parseInt throw here.
            for (Object x : StringsKt.split(date, new String[]{"-"}, false, 0)) {
                p.add(Integer.parseInt((String) x));
            }
            // Month minus one because Calendar months count from zero, so "...-03-..." sets index
            // 2.
            cal.set(p.get(0), p.get(1) - 1, p.get(2), 13, 0, 0);
            timeMillis = cal.getTimeInMillis();
            mealTime = MealType.LUNCH;
        }
        String mode = getIntent().getStringExtra("mode");
        if (mode != null) {
            switch (mode) {
            case "edit": {
                DiaryStorage store = AppContext.getSettings();
                Meal m = null;
                // Takes the first meal of the day whose id equals the "meal" extra; with no match
                // the editor opens as a new empty meal.
                for (Object o : store.loadDay(date).meals) {
                    Meal ml = (Meal) o;
                    if (Objects.equals(ml.id, getIntent().getStringExtra("meal"))) {
                        m = ml;
                        break;
                    }
                }
                if (m != null) {
                    mealId = m.id;
                    // Copies into a new list, so adding or removing items here does not touch the
                    // loaded meal's list, though the item objects are shared.
                    items = new ArrayList(m.items);
                    mealTime = m.type;
                    editedDate = m.photo;
                    timeMillis = m.timeMillis;
                    isFavorite = m.review;
                }
                showEditor();
                return;
            }
            case "item": {
                String itemJson = getIntent().getStringExtra("item");
                if (itemJson != null) {
                    JsonParser parser = new JsonParser(itemJson);
                    Serializable value = parser.parseValue();
                    parser.skipWhitespace();
                    // After the value and any trailing whitespace, the parser must sit at the end
                    // of the string; otherwise parser.fail is called.
                    if (parser.position != itemJson.length()) {
                        parser.fail("trailing data");
                    }
                    // The parsed value is read as a map and turned into one food item; a missing
                    // "item" extra just shows an empty editor.
                    items.add(FoodFactory.parseFood(
                        MapValues.getMap(value)));
                }
                showEditor();
                return;
            }
            case "scan":
                // The editor is built before loading so a screen exists; loadScannedImage then
                // rebuilds it with the scan flags set.
                showEditor();
                loadScannedImage();
                return;
            case "text": {
                String text = getIntent().getStringExtra("text");
                // A missing "text" extra is handled as empty input, which yields no tokens and
                // ends in the no-match message.
                String input = text == null ? "" : text;
                FoodIndex foods = AppContext.getAllFoods();
                String lower = input.toLowerCase(Locale.ROOT);
                // Matches of the matcher's pattern become standalone "," tokens.
                String spaced = FoodMatcher.punctuation.toPattern().matcher(lower).replaceAll(" , ");
                // Splits on runs of whitespace. Without any whitespace, the whole string is the
                // only part. Leading whitespace gives an empty first part; blank parts are then
                // dropped.
                Pattern whitespace = Pattern.compile("\\s+");
                Matcher matcher = whitespace.matcher(spaced);
                Iterable words;
                if (!matcher.find()) {
                    words = CollectionsKt.listOf(spaced);
                } else {
                    ArrayList parts = new ArrayList(10);
                    int start = 0;
                    do {
                        parts.add(spaced.subSequence(start, matcher.start()).toString());
                        start = matcher.end();
                    } while (matcher.find());
                    parts.add(spaced.subSequence(start, spaced.length()).toString());
                    words = parts;
                }
                ArrayList<String> tokens = new ArrayList<String>();
                for (Object word : words) {
                    if (!StringsKt.isBlank((String) word)) {
                        tokens.add((String) word);
                    }
                }
                ArrayList matched = new ArrayList();
                // The current amount starts as null, so words that come before any number reach
                // addMatch with no amount.
                Ref.ObjectRef amount = new Ref.ObjectRef();
                ArrayList pending = new ArrayList();
                // Numbers set the amount, commas and separators hand the pending words to
                // addMatch, stop words are dropped, and other words collect in pending. For
                // example, tokens "2", "eggs", ",", "1", "toast" (with neither word a stop word or
                // separator) set amount 2, pend "eggs", hand it over at ",", set amount 1, pend
                // "toast", and hand that over after the loop.
                for (String token : tokens) {
                    Double number = StringsKt.toDoubleOrNull(token);
                    if (number == null) {
                        // A token that is not numeric can still count as a number through the
                        // portionWords lookup.
                        number = (Double) ((Map) FoodMatcher.portionWords).get(token);
                    }
                    if (!token.equals(",") && !FoodMatcher.separators.contains(token)) {
                        if (number != null) {
                            // Words already pending are handed over before the new amount replaces
                            // the old one, so they pair with the amount that came before them.
                            if (!pending.isEmpty()) {
                                FoodMatcher.addMatch(pending, foods, matched, amount);
                            }
                            amount.element = number;
                            continue;
                        }
                        if (!FoodMatcher.stopWords.contains(token)) {
                            pending.add(token);
                        }
                        continue;
                    }
                    // Reached only for "," or a separator token; addMatch is called even if
                    // nothing is pending.
                    FoodMatcher.addMatch(pending, foods, matched, amount);
                }
                // Final hand-over for words after the last comma or number.
                FoodMatcher.addMatch(pending, foods, matched, amount);
                items = new ArrayList(matched);
                if (items.isEmpty()) {
                    // An empty match list leaves the editor open with the localized "no_match"
                    // message.
                    errorMessage = AppContext.getString2("no_match");
                }
                searchDone = true;
                showEditor();
                return;
            }
            default: break;
            }
        }
        showEditor();
        // With no mode, the picker opens on top of the editor; null means a new item is added
        // rather than an existing one replaced.
        showFoodPicker(null);
    }

    /** Pick a food to add, or to replace the item at replaceIndex. */
    public final void showFoodPicker(final Integer replaceIndex) {
        final Language lang = AppContext.currentLanguage();
        LinearLayout layout = ViewFactoryKt.createDefaultVerticalLayout(
            this, 12, null, 2);

        TextView searchField = ViewFactoryKt.createDefaultTextField(this,
            AppContext.getString2("search_food"),
            null, false, 14);
        searchField.setSingleLine();
        ViewFactoryKt.addViewWithMargins(layout, searchField, 0, 0, 0.0F, 0, 0, 62);

        ListView lv = new ListView(this);
        ViewFactoryKt.addViewWithMargins(layout, lv, 0,
            (int)(getResources().getDisplayMetrics().heightPixels * 0.45), 0.0F, 0, 0, 58);

        // This single holder is passed to the adapter, the text watcher and the click listener, so
        // all three see whichever list it holds at the moment.
        Ref.ObjectRef filtered = new Ref.ObjectRef();
        // Before any typing, the list is filled by a search for the empty query with 30 as its
        // first argument.
        filtered.element = AppContext.getAllFoods().search(30, "");
        PickerAdapter adapter = new PickerAdapter(filtered, this, lang, 0);
        lv.setAdapter(adapter);

        AlertDialog dlg = new AlertDialog.Builder(this)
            .setTitle(AppContext.getString2(replaceIndex != null ? "change_to" : "add_item"))
            .setView(layout)
            .setNegativeButton(AppContext.getString2("cancel"), new ActionClickListener(4, this))
            .create();

        searchField.addTextChangedListener(new SearchTextWatcher(filtered, adapter, 0));
        // Attached after create() because the click listener is given the dialog itself.
        lv.setOnItemClickListener(new DialogItemClickListener(filtered, replaceIndex, this, dlg));
        dlg.show();
    }

    public final void showEditor() {
        final Language lang = AppContext.currentLanguage();
        Profile pro = AppContext.getSettings().loadProfile();
        // No stored profile counts as no diabetes.
        final boolean isDb = pro != null && pro.diabetes;

        LinearLayout layout = ViewFactoryKt.createDefaultVerticalLayout(
            this, 0, new MealContentBuilder(this, isDb, lang, 0), 1);

        searchDone = false;
        String label = AppContext.getString2("save_meal");

        View button = ViewFactoryKt.createButton(0,
            items.isEmpty() || fromScan ? ThemeHelper.theme.mutedColor : ThemeHelper.theme.accentColor,
            6, new FinishMealAction(this, 0), this, label);

        View scroll = ViewFactoryKt.createScrollScreen(this, layout, button);
        // Replaces the entire content view, so any earlier views, and the state held in them, are
        // discarded.
        setContentView(scroll);
    }

    public final void loadScannedImage() {
        final Uri uri = getIntent().getData();
        // Without a data URI, no flags change and no analysis starts.
        if (uri == null) {
            return;
        }
        fromScan = true;
        errorMessage = null;
        scanFinished = false;
        // Rebuilt before the task is queued so the muted button and cleared error show while
        // analysis runs.
        showEditor();
        Executor onExecutor = FoodPhotoAnalyzer.analysisExecutor;
        // The URI and this activity go to MealImageSaveTask, which runs on FoodPhotoAnalyzer's
        // analysisExecutor.
        onExecutor.execute(new MealImageSaveTask(this, uri));
    }
}
