/*
 * Builds two fixed key-to-text tables at class load, one per language, and serves them through
 * three static helpers. Each table comes from MapsKt.toMap over an array of key-value entries
 * and is stored as Object, so the code that reads it casts it back to a map of strings. lookup
 * picks a table by Language, then falls back to the English table and finally to the key. format
 * feeds that text to String.format, so the %s and %d placeholders in each text decide which
 * arguments callers must pass. localizeUnit reads neither table and picks a unit word from its own
 * arguments. No code here writes to either table after initialization.
 */
package app.nutrition;

import app.card.EntryFactory;

import java.util.Arrays;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every user-visible string in the app, in English and Hindi.
 *
 * <p>A missing Hindi string falls back to English so the screen is still drawn.
 */
public abstract class Strings {

    /** English strings by key. */
    public static final Object englishStrings = MapsKt.toMap(new Pair[]{
            new Pair("app", "Paroso"),
            new Pair("tagline", "Photo to calories, for any meal"),
            new Pair("today", "Today"),
            new Pair("kcal_left", "%s left"),
            new Pair("kcal_over", "%s over"),
            new Pair("of_goal", "of %s"),
            new Pair("protein", "Protein"),
            new Pair("carbs", "Carbs"),
            new Pair("fat", "Fat"),
            new Pair("scan", "Scan my plate"),
            new Pair("gallery", "From gallery"),
            new Pair("manual", "Add without photo"),
            new Pair("share_day", "Share my day"),
            new Pair("scans_left", "%d free scans left today"),
            new Pair("no_scans", "Today's free scans are used up. You can still add food without a photo."),
            new Pair("no_meals", "Nothing logged yet. Take a photo of your plate to start."),
            new Pair("scanning", "Looking at your plate…"),
            new Pair("scan_fail_net", "Could not reach the internet. Your photo is kept, add the food by hand or try again."),
            new Pair("scan_fail", "Could not read this photo. Try again or add the food by hand."),
            new Pair("no_food", "No food found in this photo. Try a closer photo from above."),
            new Pair("busy", "The scanner is busy right now. Please try again in a few minutes."),
            new Pair("check_items", "Check the items. Tap + or − to fix the amount, tap a name to change it."),
            new Pair("add_item", "Add item"),
            new Pair("save_meal", "Save to log"),
            new Pair("delete_meal", "Delete this meal?"),
            new Pair("delete", "Delete"),
            new Pair("cancel", "Cancel"),
            new Pair("save", "Save"),
            new Pair("done", "Done"),
            new Pair("retry", "Try again"),
            new Pair("search_food", "Search food, e.g. pasta, roti, rice"),
            new Pair("change_to", "Change to"),
            new Pair("maybe", "Maybe it is"),
            new Pair("total", "Total"),
            new Pair("profile", "My goal"),
            new Pair("profile_intro", "Tell us a little about you to set a daily target. This stays on your phone."),
            new Pair("sex", "Sex"),
            new Pair("male", "Male"),
            new Pair("female", "Female"),
            new Pair("age", "Age (years)"),
            new Pair("height", "Height"),
            new Pair("weight", "Weight"),
            new Pair("activity", "How active are you?"),
            new Pair("act_sitting", "Mostly sitting"),
            new Pair("act_light", "Light walking"),
            new Pair("act_moderate", "Active job or exercise"),
            new Pair("act_heavy", "Heavy physical work"),
            new Pair("goal", "My goal"),
            new Pair("goal_lose", "Lose weight"),
            new Pair("goal_maintain", "Stay the same"),
            new Pair("goal_gain", "Gain weight"),
            new Pair("kcal_custom", "Own calorie target in kcal (optional)"),
            new Pair("your_target", "Your daily target: %s, protein %d g"),
            new Pair("estimate_note", "Numbers are estimates from a photo. Home cooking varies, so treat them as a guide."),
            new Pair("card_title", "My plate today"),
            new Pair("card_footer", "Free photo calorie counter on Google Play"),
            new Pair("language", "हिंदी"),
            new Pair("meals", "meals"),
            new Pair("prev_day", "Earlier"),
            new Pair("next_day", "Later"),
            new Pair("privacy_title", "Before your first scan"),
            new Pair("privacy_body",
                    "Your meal photo is sent to Google's Gemini AI to recognise the food. It is not linked to your name and we do not keep it. Your food log stays on this phone."),
            EntryFactory.of("agree", "OK, continue"),
            EntryFactory.of("about",
                    "Nutrition values: USDA FoodData Central (public domain), with recipes and portions by Paroso."),
            EntryFactory.of("ob1_title", "Know what is on your plate"),
            EntryFactory.of("ob1_body",
                    "Take a photo of any meal, from a full thali to pasta, tacos or sushi. Paroso finds each item and shows calories and protein in seconds."),
            EntryFactory.of("ob2_title", "Your daily target"),
            EntryFactory.of("ob2_body",
                    "A few details set a daily calorie and protein target. You can change it any time."),
            EntryFactory.of("ob3_title", "Ready for your first plate"),
            EntryFactory.of("ob3_body",
                    "Point the camera at your food from above. Free scans every day, no account needed."),
            EntryFactory.of("next", "Next"),
            EntryFactory.of("skip", "Skip for now"),
            EntryFactory.of("start_scan", "Scan my first plate"),
            EntryFactory.of("choose_lang", "Choose language"),
            EntryFactory.of("water", "Water"),
            EntryFactory.of("water_of", "%d of %d glasses"),
            EntryFactory.of("add_glass", "Add a glass"),
            EntryFactory.of("remove_glass", "Remove a glass"),
            EntryFactory.of("weight", "Weight"),
            EntryFactory.of("log_weight", "Log today's weight"),
            EntryFactory.of("weight_kg", "%s kg"),
            EntryFactory.of("weight_none", "No weight logged yet"),
            EntryFactory.of("streak", "%d day streak"),
            EntryFactory.of("streak_start", "Log a meal to start your streak"),
            EntryFactory.of("exercise", "Exercise"),
            EntryFactory.of("add_exercise", "Add exercise"),
            EntryFactory.of("minutes", "Minutes"),
            EntryFactory.of("burned", "%s burned"),
            EntryFactory.of("week", "This week"),
            EntryFactory.of("avg_kcal", "Average %s a day"),
            EntryFactory.of("avg_protein", "Protein %d g a day"),
            EntryFactory.of("more_ways", "More ways to add"),
            EntryFactory.of("describe", "Type what you ate"),
            EntryFactory.of("describe_hint", "e.g. 2 eggs, toast and a coffee"),
            EntryFactory.of("voice", "Say what you ate"),
            EntryFactory.of("barcode", "Scan a packet barcode"),
            EntryFactory.of("recipe", "My home recipe"),
            EntryFactory.of("recipe_name", "Recipe name, e.g. Mummy's rajma"),
            EntryFactory.of("cooked_weight", "Cooked weight of the whole pot (g)"),
            EntryFactory.of("servings", "How many servings"),
            EntryFactory.of("add_ingredient", "Add ingredient"),
            EntryFactory.of("grams", "grams"),
            EntryFactory.of("save_recipe", "Save recipe"),
            EntryFactory.of("recipe_saved", "Recipe saved. Find it in search."),
            EntryFactory.of("log_again", "Log again today"),
            EntryFactory.of("logged_again", "Added to today"),
            EntryFactory.of("pending", "%d photo waiting for internet"),
            EntryFactory.of("pending_many", "%d photos waiting for internet"),
            EntryFactory.of("pending_note", "They will scan by themselves when you are online."),
            EntryFactory.of("scan_now", "Scan now"),
            EntryFactory.of("saved_offline", "No internet. Photo saved, it will scan when you are online."),
            EntryFactory.of("carbs_left", "%d g carbs left today"),
            EntryFactory.of("diabetes_mode", "I manage diabetes or blood sugar"),
            EntryFactory.of("diabetes_note",
                    "Shows carbs on every item and flags high carb and sugary food. This is guidance, not medical advice. Follow your doctor."),
            EntryFactory.of("reminders", "Reminders"),
            EntryFactory.of("reminder_meals", "Remind me to log meals"),
            EntryFactory.of("reminder_water", "Remind me to drink water"),
            EntryFactory.of("notif_meal_title", "Time to log your meal"),
            EntryFactory.of("notif_meal_body", "Snap your plate in Paroso, it takes a few seconds."),
            EntryFactory.of("notif_water_title", "Drink a glass of water"),
            EntryFactory.of("notif_water_body", "Tap to add it to today."),
            EntryFactory.of("barcode_not_found", "This packet is not in the open food database yet. Add it by hand."),
            EntryFactory.of("off_credit", "Packet data: Open Food Facts (ODbL)"),
            EntryFactory.of("per_100g", "per 100 g"),
            EntryFactory.of("pack_grams", "How many grams did you eat?"),
            EntryFactory.of("camera_denied", "Camera permission is off. You can still pick a photo from the gallery."),
            EntryFactory.of("shutter", "Take photo"),
            EntryFactory.of("flip_hint", "Hold the phone above the plate"),
            EntryFactory.of("close", "Close"),
            EntryFactory.of("settings", "Settings"),
            EntryFactory.of("no_match", "Could not find these foods. Try simpler words, like rice, eggs, pasta."),
            EntryFactory.of("items_found", "%d items found"),
            EntryFactory.of("loading", "Loading"),
            EntryFactory.of("week_empty", "Log meals for a few days to see your week."),
            EntryFactory.of("listening", "Listening…"),
            EntryFactory.of("voice_unavailable", "Voice typing is not available on this phone. Type instead."),
            EntryFactory.of("theme_note", "Follows your phone's light or dark mode."),
            EntryFactory.of("scan_short", "Scan"),
            EntryFactory.of("u_kcal", "kcal"),
            EntryFactory.of("units", "Units"),
            EntryFactory.of("units_energy", "Energy"),
            EntryFactory.of("units_weight", "Weights"),
            EntryFactory.of("units_metric", "Metric (g, kg, cm)"),
            EntryFactory.of("units_us", "US (oz, lb, in)"),
            EntryFactory.of("carbs_over", "%d g carbs over today"),
    });

    /** Hindi strings by key, in Devanagari. */
    public static final Object hindiStrings = MapsKt.toMap(new Pair[]{
            EntryFactory.of("app", "\u092a\u0930\u094b\u0938\u094b"),
            EntryFactory.of("tagline",
                    "\u0915\u093f\u0938\u0940 \u092d\u0940 \u0916\u093e\u0928\u0947 \u0915\u0940 \u092b\u094b\u091f\u094b \u0938\u0947 \u0915\u0948\u0932\u094b\u0930\u0940"),
            EntryFactory.of("today", "\u0906\u091c"),
            EntryFactory.of("kcal_left", "%s \u092c\u093e\u0915\u0940"),
            EntryFactory.of("kcal_over", "%s \u091c\u093c\u094d\u092f\u093e\u0926\u093e"),
            EntryFactory.of("of_goal", "%s \u092e\u0947\u0902 \u0938\u0947"),
            EntryFactory.of("protein", "\u092a\u094d\u0930\u094b\u091f\u0940\u0928"),
            EntryFactory.of("carbs", "\u0915\u093e\u0930\u094d\u092c\u094d\u0938"),
            EntryFactory.of("fat", "\u092b\u0948\u091f"),
            EntryFactory.of("scan", "\u0925\u093e\u0932\u0940 \u0938\u094d\u0915\u0948\u0928 \u0915\u0930\u0947\u0902"),
            EntryFactory.of("gallery", "\u0917\u0948\u0932\u0930\u0940 \u0938\u0947"),
            EntryFactory.of("manual",
                    "\u092c\u093f\u0928\u093e \u092b\u094b\u091f\u094b \u091c\u094b\u0921\u093c\u0947\u0902"),
            EntryFactory.of("share_day",
                    "\u0905\u092a\u0928\u093e \u0926\u093f\u0928 \u0936\u0947\u092f\u0930 \u0915\u0930\u0947\u0902"),
            EntryFactory.of("scans_left",
                    "\u0906\u091c %d \u092e\u0941\u092b\u094d\u0924 \u0938\u094d\u0915\u0948\u0928 \u092c\u093e\u0915\u0940"),
            EntryFactory.of("no_scans",
                    "\u0906\u091c \u0915\u0947 \u092e\u0941\u092b\u094d\u0924 \u0938\u094d\u0915\u0948\u0928 \u0916\u0924\u094d\u092e \u0939\u094b \u0917\u090f\u0964 \u0906\u092a \u092c\u093f\u0928\u093e \u092b\u094b\u091f\u094b \u0916\u093e\u0928\u093e \u091c\u094b\u0921\u093c \u0938\u0915\u0924\u0947 \u0939\u0948\u0902\u0964"),
            EntryFactory.of("no_meals",
                    "\u0905\u092d\u0940 \u0915\u0941\u091b \u0928\u0939\u0940\u0902 \u091c\u094b\u0921\u093c\u093e\u0964 \u0936\u0941\u0930\u0942 \u0915\u0930\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0905\u092a\u0928\u0940 \u0925\u093e\u0932\u0940 \u0915\u0940 \u092b\u094b\u091f\u094b \u0932\u0947\u0902\u0964"),
            EntryFactory.of("scanning",
                    "\u0906\u092a\u0915\u0940 \u0925\u093e\u0932\u0940 \u0926\u0947\u0916 \u0930\u0939\u0947 \u0939\u0948\u0902\u2026"),
            EntryFactory.of("scan_fail_net",
                    "\u0907\u0902\u091f\u0930\u0928\u0947\u091f \u0928\u0939\u0940\u0902 \u092e\u093f\u0932\u093e\u0964 \u092b\u094b\u091f\u094b \u0938\u0947\u0935 \u0939\u0948, \u0916\u093e\u0928\u093e \u0939\u093e\u0925 \u0938\u0947 \u091c\u094b\u0921\u093c\u0947\u0902 \u092f\u093e \u092b\u093f\u0930 \u0915\u094b\u0936\u093f\u0936 \u0915\u0930\u0947\u0902\u0964"),
            EntryFactory.of("scan_fail",
                    "\u092f\u0939 \u092b\u094b\u091f\u094b \u092a\u0922\u093c\u0940 \u0928\u0939\u0940\u0902 \u091c\u093e \u0938\u0915\u0940\u0964 \u092b\u093f\u0930 \u0915\u094b\u0936\u093f\u0936 \u0915\u0930\u0947\u0902 \u092f\u093e \u0916\u093e\u0928\u093e \u0939\u093e\u0925 \u0938\u0947 \u091c\u094b\u0921\u093c\u0947\u0902\u0964"),
            EntryFactory.of("no_food",
                    "\u0907\u0938 \u092b\u094b\u091f\u094b \u092e\u0947\u0902 \u0916\u093e\u0928\u093e \u0928\u0939\u0940\u0902 \u092e\u093f\u0932\u093e\u0964 \u090a\u092a\u0930 \u0938\u0947 \u092a\u093e\u0938 \u0915\u0940 \u092b\u094b\u091f\u094b \u0932\u0947\u0902\u0964"),
            EntryFactory.of("busy",
                    "\u0938\u094d\u0915\u0948\u0928\u0930 \u0905\u092d\u0940 \u0935\u094d\u092f\u0938\u094d\u0924 \u0939\u0948\u0964 \u0915\u0941\u091b \u092e\u093f\u0928\u091f \u092c\u093e\u0926 \u092b\u093f\u0930 \u0915\u094b\u0936\u093f\u0936 \u0915\u0930\u0947\u0902\u0964"),
            EntryFactory.of("check_items",
                    "\u091a\u0940\u091c\u093c\u0947\u0902 \u091c\u093e\u0902\u091a \u0932\u0947\u0902\u0964 \u092e\u093e\u0924\u094d\u0930\u093e \u0920\u0940\u0915 \u0915\u0930\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f + \u092f\u093e \u2212 \u0926\u092c\u093e\u090f\u0902, \u0928\u093e\u092e \u092c\u0926\u0932\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0928\u093e\u092e \u092a\u0930 \u091f\u0948\u092a \u0915\u0930\u0947\u0902\u0964"),
            EntryFactory.of("add_item", "\u091a\u0940\u091c\u093c \u091c\u094b\u0921\u093c\u0947\u0902"),
            EntryFactory.of("save_meal",
                    "\u0932\u0949\u0917 \u092e\u0947\u0902 \u0938\u0947\u0935 \u0915\u0930\u0947\u0902"),
            EntryFactory.of("delete_meal", "\u092f\u0939 \u0916\u093e\u0928\u093e \u0939\u091f\u093e\u090f\u0902?"),
            EntryFactory.of("delete", "\u0939\u091f\u093e\u090f\u0902"),
            EntryFactory.of("cancel", "\u0930\u0926\u094d\u0926 \u0915\u0930\u0947\u0902"),
            EntryFactory.of("save", "\u0938\u0947\u0935 \u0915\u0930\u0947\u0902"),
            EntryFactory.of("done", "\u0939\u094b \u0917\u092f\u093e"),
            EntryFactory.of("retry", "\u092b\u093f\u0930 \u0915\u094b\u0936\u093f\u0936 \u0915\u0930\u0947\u0902"),
            EntryFactory.of("search_food",
                    "\u0916\u093e\u0928\u093e \u0916\u094b\u091c\u0947\u0902, \u091c\u0948\u0938\u0947 \u0930\u094b\u091f\u0940, \u091a\u093e\u0935\u0932, \u092a\u093e\u0938\u094d\u0924\u093e"),
            EntryFactory.of("change_to", "\u092c\u0926\u0932\u0915\u0930 \u0915\u0930\u0947\u0902"),
            EntryFactory.of("maybe", "\u0936\u093e\u092f\u0926 \u092f\u0939 \u0939\u0948"),
            EntryFactory.of("total", "\u0915\u0941\u0932"),
            EntryFactory.of("profile", "\u092e\u0947\u0930\u093e \u0932\u0915\u094d\u0937\u094d\u092f"),
            EntryFactory.of("profile_intro",
                    "\u0930\u094b\u091c\u093c \u0915\u093e \u0932\u0915\u094d\u0937\u094d\u092f \u0924\u092f \u0915\u0930\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0925\u094b\u0921\u093c\u093e \u092c\u0924\u093e\u090f\u0902\u0964 \u092f\u0939 \u091c\u093e\u0928\u0915\u093e\u0930\u0940 \u0906\u092a\u0915\u0947 \u092b\u094b\u0928 \u092a\u0930 \u0939\u0940 \u0930\u0939\u0924\u0940 \u0939\u0948\u0964"),
            EntryFactory.of("sex", "\u0932\u093f\u0902\u0917"),
            EntryFactory.of("male", "\u092a\u0941\u0930\u0941\u0937"),
            EntryFactory.of("female", "\u092e\u0939\u093f\u0932\u093e"),
            EntryFactory.of("age", "\u0909\u092e\u094d\u0930 (\u0938\u093e\u0932)"),
            EntryFactory.of("height", "\u0932\u0902\u092c\u093e\u0908"),
            EntryFactory.of("weight", "\u0935\u091c\u093c\u0928"),
            EntryFactory.of("activity",
                    "\u0906\u092a \u0915\u093f\u0924\u0928\u0947 \u090f\u0915\u094d\u091f\u093f\u0935 \u0939\u0948\u0902?"),
            EntryFactory.of("act_sitting",
                    "\u091c\u093c\u094d\u092f\u093e\u0926\u093e\u0924\u0930 \u092c\u0948\u0920\u0947 \u0930\u0939\u0924\u0947 \u0939\u0948\u0902"),
            EntryFactory.of("act_light",
                    "\u0925\u094b\u0921\u093c\u093e \u091a\u0932\u0928\u093e \u092b\u093f\u0930\u0928\u093e"),
            EntryFactory.of("act_moderate",
                    "\u090f\u0915\u094d\u091f\u093f\u0935 \u0915\u093e\u092e \u092f\u093e \u0915\u0938\u0930\u0924"),
            EntryFactory.of("act_heavy",
                    "\u092d\u093e\u0930\u0940 \u092e\u0947\u0939\u0928\u0924 \u0915\u093e \u0915\u093e\u092e"),
            EntryFactory.of("goal", "\u092e\u0947\u0930\u093e \u0932\u0915\u094d\u0937\u094d\u092f"),
            EntryFactory.of("goal_lose", "\u0935\u091c\u093c\u0928 \u0918\u091f\u093e\u0928\u093e"),
            EntryFactory.of("goal_maintain",
                    "\u0935\u091c\u093c\u0928 \u092c\u0928\u093e\u090f \u0930\u0916\u0928\u093e"),
            EntryFactory.of("goal_gain", "\u0935\u091c\u093c\u0928 \u092c\u0922\u093c\u093e\u0928\u093e"),
            EntryFactory.of("kcal_custom",
                    "\u0905\u092a\u0928\u093e \u0915\u0948\u0932\u094b\u0930\u0940 \u0932\u0915\u094d\u0937\u094d\u092f (\u091c\u093c\u0930\u0942\u0930\u0940 \u0928\u0939\u0940\u0902)"),
            EntryFactory.of("your_target",
                    "\u0906\u092a\u0915\u093e \u0930\u094b\u091c\u093c \u0915\u093e \u0932\u0915\u094d\u0937\u094d\u092f: %s, \u092a\u094d\u0930\u094b\u091f\u0940\u0928 %d \u0917\u094d\u0930\u093e\u092e"),
            EntryFactory.of("estimate_note",
                    "\u092b\u094b\u091f\u094b \u0938\u0947 \u092e\u093f\u0932\u0947 \u0906\u0902\u0915\u0921\u093c\u0947 \u0905\u0902\u0926\u093e\u091c\u093c\u093e \u0939\u0948\u0902\u0964 \u0918\u0930 \u0915\u093e \u0916\u093e\u0928\u093e \u0905\u0932\u0917 \u0905\u0932\u0917 \u0939\u094b\u0924\u093e \u0939\u0948, \u0907\u0928\u094d\u0939\u0947\u0902 \u0917\u093e\u0907\u0921 \u0915\u0940 \u0924\u0930\u0939 \u0932\u0947\u0902\u0964"),
            EntryFactory.of("card_title", "\u0906\u091c \u0915\u0940 \u092e\u0947\u0930\u0940 \u0925\u093e\u0932\u0940"),
            EntryFactory.of("card_footer",
                    "Google Play \u092a\u0930 \u092e\u0941\u092b\u094d\u0924 \u092b\u094b\u091f\u094b \u0915\u0948\u0932\u094b\u0930\u0940 \u0915\u093e\u0909\u0902\u091f\u0930"),
            EntryFactory.of("language", "English"),
            EntryFactory.of("meals", "\u092c\u093e\u0930 \u0916\u093e\u0928\u093e"),
            EntryFactory.of("prev_day", "\u092a\u0939\u0932\u0947"),
            EntryFactory.of("next_day", "\u092c\u093e\u0926 \u092e\u0947\u0902"),
            EntryFactory.of("privacy_title",
                    "\u092a\u0939\u0932\u0947 \u0938\u094d\u0915\u0948\u0928 \u0938\u0947 \u092a\u0939\u0932\u0947"),
            EntryFactory.of("privacy_body",
                    "\u0916\u093e\u0928\u093e \u092a\u0939\u091a\u093e\u0928\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0906\u092a\u0915\u0940 \u0925\u093e\u0932\u0940 \u0915\u0940 \u092b\u094b\u091f\u094b Google \u0915\u0947 Gemini AI \u0915\u094b \u092d\u0947\u091c\u0940 \u091c\u093e\u0924\u0940 \u0939\u0948\u0964 \u092f\u0939 \u0906\u092a\u0915\u0947 \u0928\u093e\u092e \u0938\u0947 \u0928\u0939\u0940\u0902 \u091c\u0941\u0921\u093c\u0924\u0940 \u0914\u0930 \u0939\u092e \u0907\u0938\u0947 \u0928\u0939\u0940\u0902 \u0930\u0916\u0924\u0947\u0964 \u0906\u092a\u0915\u093e \u092b\u0942\u0921 \u0932\u0949\u0917 \u0907\u0938\u0940 \u092b\u094b\u0928 \u092a\u0930 \u0930\u0939\u0924\u093e \u0939\u0948\u0964"),
            EntryFactory.of("agree",
                    "\u0920\u0940\u0915 \u0939\u0948, \u0906\u0917\u0947 \u092c\u0922\u093c\u0947\u0902"),
            EntryFactory.of("about",
                    "\u092a\u094b\u0937\u0923 \u0906\u0902\u0915\u0921\u093c\u0947: USDA FoodData Central (\u092a\u092c\u094d\u0932\u093f\u0915 \u0921\u094b\u092e\u0947\u0928), \u0930\u0947\u0938\u093f\u092a\u0940 \u0914\u0930 \u092e\u093e\u0924\u094d\u0930\u093e Paroso \u0915\u0940\u0964"),
            EntryFactory.of("ob1_title",
                    "\u091c\u093e\u0928\u093f\u090f \u0906\u092a\u0915\u0940 \u0925\u093e\u0932\u0940 \u092e\u0947\u0902 \u0915\u094d\u092f\u093e \u0939\u0948"),
            EntryFactory.of("ob1_body",
                    "\u0915\u093f\u0938\u0940 \u092d\u0940 \u0916\u093e\u0928\u0947 \u0915\u0940 \u092b\u094b\u091f\u094b \u0932\u0947\u0902, \u092a\u0942\u0930\u0940 \u0925\u093e\u0932\u0940 \u0938\u0947 \u0932\u0947\u0915\u0930 \u092a\u093e\u0938\u094d\u0924\u093e \u092f\u093e \u0938\u0941\u0936\u0940 \u0924\u0915\u0964 Paroso \u0939\u0930 \u091a\u0940\u091c\u093c \u092a\u0939\u091a\u093e\u0928\u0924\u093e \u0939\u0948 \u0914\u0930 \u0915\u0941\u091b \u0938\u0947\u0915\u0902\u0921 \u092e\u0947\u0902 \u0915\u0948\u0932\u094b\u0930\u0940 \u0914\u0930 \u092a\u094d\u0930\u094b\u091f\u0940\u0928 \u092c\u0924\u093e\u0924\u093e \u0939\u0948\u0964"),
            EntryFactory.of("ob2_title",
                    "\u0906\u092a\u0915\u093e \u0930\u094b\u091c\u093c \u0915\u093e \u0932\u0915\u094d\u0937\u094d\u092f"),
            EntryFactory.of("ob2_body",
                    "\u0925\u094b\u0921\u093c\u0940 \u0938\u0940 \u091c\u093e\u0928\u0915\u093e\u0930\u0940 \u0938\u0947 \u0930\u094b\u091c\u093c \u0915\u0940 \u0915\u0948\u0932\u094b\u0930\u0940 \u0914\u0930 \u092a\u094d\u0930\u094b\u091f\u0940\u0928 \u0915\u093e \u0932\u0915\u094d\u0937\u094d\u092f \u092c\u0928\u0924\u093e \u0939\u0948\u0964 \u0907\u0938\u0947 \u0915\u092d\u0940 \u092d\u0940 \u092c\u0926\u0932 \u0938\u0915\u0924\u0947 \u0939\u0948\u0902\u0964"),
            EntryFactory.of("ob3_title",
                    "\u092a\u0939\u0932\u0940 \u0925\u093e\u0932\u0940 \u0915\u0947 \u0932\u093f\u090f \u0924\u0948\u092f\u093e\u0930"),
            EntryFactory.of("ob3_body",
                    "\u0915\u0948\u092e\u0930\u093e \u0916\u093e\u0928\u0947 \u0915\u0947 \u090a\u092a\u0930 \u0938\u0947 \u0930\u0916\u0947\u0902\u0964 \u0939\u0930 \u0926\u093f\u0928 \u092e\u0941\u092b\u094d\u0924 \u0938\u094d\u0915\u0948\u0928, \u0915\u094b\u0908 \u0905\u0915\u093e\u0909\u0902\u091f \u0928\u0939\u0940\u0902 \u091a\u093e\u0939\u093f\u090f\u0964"),
            EntryFactory.of("next", "\u0906\u0917\u0947"),
            EntryFactory.of("skip", "\u0905\u092d\u0940 \u0928\u0939\u0940\u0902"),
            EntryFactory.of("start_scan",
                    "\u092a\u0939\u0932\u0940 \u0925\u093e\u0932\u0940 \u0938\u094d\u0915\u0948\u0928 \u0915\u0930\u0947\u0902"),
            EntryFactory.of("choose_lang", "\u092d\u093e\u0937\u093e \u091a\u0941\u0928\u0947\u0902"),
            EntryFactory.of("water", "\u092a\u093e\u0928\u0940"),
            EntryFactory.of("water_of", "%d / %d \u0917\u093f\u0932\u093e\u0938"),
            EntryFactory.of("add_glass",
                    "\u090f\u0915 \u0917\u093f\u0932\u093e\u0938 \u091c\u094b\u0921\u093c\u0947\u0902"),
            EntryFactory.of("remove_glass",
                    "\u090f\u0915 \u0917\u093f\u0932\u093e\u0938 \u0939\u091f\u093e\u090f\u0902"),
            EntryFactory.of("weight", "\u0935\u091c\u093c\u0928"),
            EntryFactory.of("log_weight",
                    "\u0906\u091c \u0915\u093e \u0935\u091c\u093c\u0928 \u0932\u093f\u0916\u0947\u0902"),
            EntryFactory.of("weight_kg", "%s \u0915\u093f\u0932\u094b"),
            EntryFactory.of("weight_none",
                    "\u0905\u092d\u0940 \u0915\u094b\u0908 \u0935\u091c\u093c\u0928 \u0928\u0939\u0940\u0902 \u0932\u093f\u0916\u093e"),
            EntryFactory.of("streak", "\u0932\u0917\u093e\u0924\u093e\u0930 %d \u0926\u093f\u0928"),
            EntryFactory.of("streak_start",
                    "\u0938\u093f\u0932\u0938\u093f\u0932\u093e \u0936\u0941\u0930\u0942 \u0915\u0930\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0916\u093e\u0928\u093e \u091c\u094b\u0921\u093c\u0947\u0902"),
            EntryFactory.of("exercise", "\u0915\u0938\u0930\u0924"),
            EntryFactory.of("add_exercise", "\u0915\u0938\u0930\u0924 \u091c\u094b\u0921\u093c\u0947\u0902"),
            EntryFactory.of("minutes", "\u092e\u093f\u0928\u091f"),
            EntryFactory.of("burned", "%s \u0916\u0930\u094d\u091a"),
            EntryFactory.of("week", "\u092f\u0939 \u0939\u092b\u094d\u0924\u093e"),
            EntryFactory.of("avg_kcal", "\u0914\u0938\u0924 %s \u0930\u094b\u091c\u093c"),
            EntryFactory.of("avg_protein",
                    "\u092a\u094d\u0930\u094b\u091f\u0940\u0928 %d \u0917\u094d\u0930\u093e\u092e \u0930\u094b\u091c\u093c"),
            EntryFactory.of("more_ways",
                    "\u091c\u094b\u0921\u093c\u0928\u0947 \u0915\u0947 \u0914\u0930 \u0924\u0930\u0940\u0915\u0947"),
            EntryFactory.of("describe",
                    "\u0932\u093f\u0916\u0947\u0902 \u0915\u094d\u092f\u093e \u0916\u093e\u092f\u093e"),
            EntryFactory.of("describe_hint",
                    "\u091c\u0948\u0938\u0947 2 \u0930\u094b\u091f\u0940 \u0914\u0930 1 \u0915\u091f\u094b\u0930\u0940 \u0926\u093e\u0932"),
            EntryFactory.of("voice",
                    "\u092c\u094b\u0932\u0915\u0930 \u092c\u0924\u093e\u090f\u0902 \u0915\u094d\u092f\u093e \u0916\u093e\u092f\u093e"),
            EntryFactory.of("barcode",
                    "\u092a\u0948\u0915\u0947\u091f \u0915\u093e \u092c\u093e\u0930\u0915\u094b\u0921 \u0938\u094d\u0915\u0948\u0928 \u0915\u0930\u0947\u0902"),
            EntryFactory.of("recipe",
                    "\u092e\u0947\u0930\u0940 \u0918\u0930 \u0915\u0940 \u0930\u0947\u0938\u093f\u092a\u0940"),
            EntryFactory.of("recipe_name",
                    "\u0930\u0947\u0938\u093f\u092a\u0940 \u0915\u093e \u0928\u093e\u092e, \u091c\u0948\u0938\u0947 \u092e\u092e\u094d\u092e\u0940 \u0915\u093e \u0930\u093e\u091c\u092e\u093e"),
            EntryFactory.of("cooked_weight",
                    "\u092a\u0942\u0930\u0947 \u092c\u0930\u094d\u0924\u0928 \u0915\u093e \u092a\u0915\u093e \u0935\u091c\u093c\u0928 (\u0917\u094d\u0930\u093e\u092e)"),
            EntryFactory.of("servings", "\u0915\u093f\u0924\u0928\u0940 \u0938\u0930\u094d\u0935\u093f\u0902\u0917"),
            EntryFactory.of("add_ingredient",
                    "\u0938\u093e\u092e\u0917\u094d\u0930\u0940 \u091c\u094b\u0921\u093c\u0947\u0902"),
            EntryFactory.of("grams", "\u0917\u094d\u0930\u093e\u092e"),
            EntryFactory.of("save_recipe",
                    "\u0930\u0947\u0938\u093f\u092a\u0940 \u0938\u0947\u0935 \u0915\u0930\u0947\u0902"),
            EntryFactory.of("recipe_saved",
                    "\u0930\u0947\u0938\u093f\u092a\u0940 \u0938\u0947\u0935 \u0939\u094b \u0917\u0908\u0964 \u0916\u094b\u091c \u092e\u0947\u0902 \u092e\u093f\u0932\u0947\u0917\u0940\u0964"),
            EntryFactory.of("log_again", "\u0906\u091c \u092b\u093f\u0930 \u091c\u094b\u0921\u093c\u0947\u0902"),
            EntryFactory.of("logged_again",
                    "\u0906\u091c \u092e\u0947\u0902 \u091c\u0941\u0921\u093c \u0917\u092f\u093e"),
            EntryFactory.of("pending",
                    "%d \u092b\u094b\u091f\u094b \u0907\u0902\u091f\u0930\u0928\u0947\u091f \u0915\u093e \u0907\u0902\u0924\u091c\u093c\u093e\u0930 \u0915\u0930 \u0930\u0939\u0940 \u0939\u0948"),
            EntryFactory.of("pending_many",
                    "%d \u092b\u094b\u091f\u094b \u0907\u0902\u091f\u0930\u0928\u0947\u091f \u0915\u093e \u0907\u0902\u0924\u091c\u093c\u093e\u0930 \u0915\u0930 \u0930\u0939\u0940 \u0939\u0948\u0902"),
            EntryFactory.of("pending_note",
                    "\u0907\u0902\u091f\u0930\u0928\u0947\u091f \u0906\u0924\u0947 \u0939\u0940 \u092f\u0947 \u0905\u092a\u0928\u0947 \u0906\u092a \u0938\u094d\u0915\u0948\u0928 \u0939\u094b \u091c\u093e\u090f\u0902\u0917\u0940\u0964"),
            EntryFactory.of("scan_now", "\u0905\u092d\u0940 \u0938\u094d\u0915\u0948\u0928 \u0915\u0930\u0947\u0902"),
            EntryFactory.of("saved_offline",
                    "\u0907\u0902\u091f\u0930\u0928\u0947\u091f \u0928\u0939\u0940\u0902 \u0939\u0948\u0964 \u092b\u094b\u091f\u094b \u0938\u0947\u0935 \u0939\u0948, \u0907\u0902\u091f\u0930\u0928\u0947\u091f \u0906\u0928\u0947 \u092a\u0930 \u0938\u094d\u0915\u0948\u0928 \u0939\u094b\u0917\u0940\u0964"),
            EntryFactory.of("carbs_left",
                    "\u0906\u091c %d \u0917\u094d\u0930\u093e\u092e \u0915\u093e\u0930\u094d\u092c\u094d\u0938 \u092c\u093e\u0915\u0940"),
            EntryFactory.of("diabetes_mode",
                    "\u092e\u0941\u091d\u0947 \u0921\u093e\u092f\u092c\u093f\u091f\u0940\u091c\u093c \u092f\u093e \u0936\u0941\u0917\u0930 \u0939\u0948"),
            EntryFactory.of("diabetes_note",
                    "\u0939\u0930 \u091a\u0940\u091c\u093c \u092a\u0930 \u0915\u093e\u0930\u094d\u092c\u094d\u0938 \u0926\u093f\u0916\u093e\u0924\u093e \u0939\u0948 \u0914\u0930 \u091c\u093c\u094d\u092f\u093e\u0926\u093e \u0915\u093e\u0930\u094d\u092c \u0914\u0930 \u092e\u0940\u0920\u0947 \u0916\u093e\u0928\u0947 \u0915\u094b \u091a\u093f\u0939\u094d\u0928\u093f\u0924 \u0915\u0930\u0924\u093e \u0939\u0948\u0964 \u092f\u0939 \u0938\u0932\u093e\u0939 \u0939\u0948, \u0907\u0932\u093e\u091c \u0928\u0939\u0940\u0902\u0964 \u0921\u0949\u0915\u094d\u091f\u0930 \u0915\u0940 \u092c\u093e\u0924 \u092e\u093e\u0928\u0947\u0902\u0964"),
            EntryFactory.of("reminders", "\u0930\u093f\u092e\u093e\u0907\u0902\u0921\u0930"),
            EntryFactory.of("reminder_meals",
                    "\u0916\u093e\u0928\u093e \u0932\u093f\u0916\u0928\u0947 \u0915\u0940 \u092f\u093e\u0926 \u0926\u093f\u0932\u093e\u090f\u0902"),
            EntryFactory.of("reminder_water",
                    "\u092a\u093e\u0928\u0940 \u092a\u0940\u0928\u0947 \u0915\u0940 \u092f\u093e\u0926 \u0926\u093f\u0932\u093e\u090f\u0902"),
            EntryFactory.of("notif_meal_title",
                    "\u0916\u093e\u0928\u093e \u0932\u093f\u0916\u0928\u0947 \u0915\u093e \u0938\u092e\u092f"),
            EntryFactory.of("notif_meal_body",
                    "Paroso \u092e\u0947\u0902 \u0925\u093e\u0932\u0940 \u0915\u0940 \u092b\u094b\u091f\u094b \u0932\u0947\u0902, \u092c\u0938 \u0915\u0941\u091b \u0938\u0947\u0915\u0902\u0921 \u0932\u0917\u0947\u0902\u0917\u0947\u0964"),
            EntryFactory.of("notif_water_title",
                    "\u090f\u0915 \u0917\u093f\u0932\u093e\u0938 \u092a\u093e\u0928\u0940 \u092a\u093f\u090f\u0902"),
            EntryFactory.of("notif_water_body",
                    "\u0906\u091c \u092e\u0947\u0902 \u091c\u094b\u0921\u093c\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u091f\u0948\u092a \u0915\u0930\u0947\u0902\u0964"),
            EntryFactory.of("barcode_not_found",
                    "\u092f\u0939 \u092a\u0948\u0915\u0947\u091f \u0905\u092d\u0940 \u0913\u092a\u0928 \u092b\u0942\u0921 \u0921\u0947\u091f\u093e\u092c\u0947\u0938 \u092e\u0947\u0902 \u0928\u0939\u0940\u0902 \u0939\u0948\u0964 \u0939\u093e\u0925 \u0938\u0947 \u091c\u094b\u0921\u093c\u0947\u0902\u0964"),
            EntryFactory.of("off_credit",
                    "\u092a\u0948\u0915\u0947\u091f \u0921\u0947\u091f\u093e: Open Food Facts (ODbL)"),
            EntryFactory.of("per_100g", "\u092a\u094d\u0930\u0924\u093f 100 \u0917\u094d\u0930\u093e\u092e"),
            EntryFactory.of("pack_grams",
                    "\u0906\u092a\u0928\u0947 \u0915\u093f\u0924\u0928\u0947 \u0917\u094d\u0930\u093e\u092e \u0916\u093e\u092f\u093e?"),
            EntryFactory.of("camera_denied",
                    "\u0915\u0948\u092e\u0930\u093e \u0915\u0940 \u0905\u0928\u0941\u092e\u0924\u093f \u092c\u0902\u0926 \u0939\u0948\u0964 \u0906\u092a \u0917\u0948\u0932\u0930\u0940 \u0938\u0947 \u092b\u094b\u091f\u094b \u091a\u0941\u0928 \u0938\u0915\u0924\u0947 \u0939\u0948\u0902\u0964"),
            EntryFactory.of("shutter", "\u092b\u094b\u091f\u094b \u0932\u0947\u0902"),
            EntryFactory.of("flip_hint",
                    "\u092b\u094b\u0928 \u0915\u094b \u0925\u093e\u0932\u0940 \u0915\u0947 \u090a\u092a\u0930 \u0930\u0916\u0947\u0902"),
            EntryFactory.of("close", "\u092c\u0902\u0926 \u0915\u0930\u0947\u0902"),
            EntryFactory.of("settings", "\u0938\u0947\u091f\u093f\u0902\u0917\u094d\u0938"),
            EntryFactory.of("no_match",
                    "\u092f\u0947 \u0916\u093e\u0928\u0947 \u0928\u0939\u0940\u0902 \u092e\u093f\u0932\u0947\u0964 \u0906\u0938\u093e\u0928 \u0936\u092c\u094d\u0926 \u0932\u093f\u0916\u0947\u0902, \u091c\u0948\u0938\u0947 \u0930\u094b\u091f\u0940, \u091a\u093e\u0935\u0932, \u0905\u0902\u0921\u093e\u0964"),
            EntryFactory.of("items_found", "%d \u091a\u0940\u091c\u093c\u0947\u0902 \u092e\u093f\u0932\u0940\u0902"),
            EntryFactory.of("loading", "\u0932\u094b\u0921 \u0939\u094b \u0930\u0939\u093e \u0939\u0948"),
            EntryFactory.of("week_empty",
                    "\u0939\u092b\u094d\u0924\u093e \u0926\u0947\u0916\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0915\u0941\u091b \u0926\u093f\u0928 \u0916\u093e\u0928\u093e \u091c\u094b\u0921\u093c\u0947\u0902\u0964"),
            EntryFactory.of("listening", "\u0938\u0941\u0928 \u0930\u0939\u0947 \u0939\u0948\u0902\u2026"),
            EntryFactory.of("voice_unavailable",
                    "\u0907\u0938 \u092b\u094b\u0928 \u092e\u0947\u0902 \u092c\u094b\u0932\u0915\u0930 \u0932\u093f\u0916\u0928\u093e \u0909\u092a\u0932\u092c\u094d\u0927 \u0928\u0939\u0940\u0902 \u0939\u0948\u0964 \u0932\u093f\u0916\u0915\u0930 \u092c\u0924\u093e\u090f\u0902\u0964"),
            EntryFactory.of("theme_note",
                    "\u092b\u094b\u0928 \u0915\u0947 \u0932\u093e\u0907\u091f \u092f\u093e \u0921\u093e\u0930\u094d\u0915 \u092e\u094b\u0921 \u0915\u0947 \u0939\u093f\u0938\u093e\u092c \u0938\u0947 \u091a\u0932\u0924\u093e \u0939\u0948\u0964"),
            EntryFactory.of("scan_short", "\u0938\u094d\u0915\u0948\u0928"),
            EntryFactory.of("u_kcal", "\u0915\u0948\u0932\u094b\u0930\u0940"),
            EntryFactory.of("units", "\u0907\u0915\u093e\u0907\u092f\u093e\u0902"),
            EntryFactory.of("units_energy", "\u090a\u0930\u094d\u091c\u093e"),
            EntryFactory.of("units_weight", "\u0935\u091c\u093c\u0928"),
            EntryFactory.of("units_metric",
                    "\u092e\u0940\u091f\u094d\u0930\u093f\u0915 (\u0917\u094d\u0930\u093e\u092e, \u0915\u093f\u0932\u094b, \u0938\u0947\u092e\u0940)"),
            EntryFactory.of("units_us", "US (\u0914\u0902\u0938, \u092a\u093e\u0909\u0902\u0921, \u0907\u0902\u091a)"),
            EntryFactory.of("carbs_over",
                    "\u0906\u091c %d \u0917\u094d\u0930\u093e\u092e \u0915\u093e\u0930\u094d\u092c\u094d\u0938 \u091c\u093c\u094d\u092f\u093e\u0926\u093e"),
    });

    /**
     * Look up a string. Always returns something readable.
     * A missing Hindi value falls back to English; a missing English value returns the
     * key itself.
     */
    public static String lookup(Language language, String key) {
        // The key goes through checkNotNull before either table is read. The language gets no such
        // check. A null language fails the comparison with Language.HI below and so reads the
        // English table, exactly as any language other than HI does.
        Intrinsics.checkNotNull(key, "key");
        // Only Language.HI selects the second table, and every other value reads English directly.
        // The casts are unchecked generic casts: at run time they only test that each field holds
        // a Map, and the String element type is first tested when a value is assigned to a String
        // on the next line. For example, lookup(Language.HI, "today") reads the second table,
        // while the same key with any other language reads the English table.
        Map<String, String> chosen = language == Language.HI
                ? (Map<String, String>) hindiStrings : (Map<String, String>) englishStrings;
        // A key that is absent from the chosen table gives null here. The code below treats that
        // the same as a key mapped to null.
        String value = chosen.get(key);
        // A null here starts a two-step fallback. Suppose key "k" is only in the English table:
        // lookup(Language.HI, "k") misses the second table, finds "k" in the English table and
        // returns that text. If "k" is in neither table, the second read also gives null and "k"
        // itself is returned.
        if (value == null) {
            // Fall back to English rather than showing a raw key.
            value = ((Map<String, String>) englishStrings).get(key);
            // When the chosen table was already the English one, this second read repeats the
            // first and gives null again. An unknown key with any non-HI language therefore goes
            // straight to returning the key. The method's result is always either a table value or
            // the key it was given.
            if (value == null) {
                // Neither language has it: show the key itself.
                return key;
            }
        }
        // value is non-null at this point, because it came from the chosen table or from the
        // English table. Any %s or %d placeholders in the text are returned untouched. Filling
        // them is format's job, so a caller that shows a lookup result directly will display the
        // placeholder characters, for example "%s left" for "kcal_left".
        return value;
    }

    /** `lookup` + `String.format` in one step. */
    public static String format(Language language, String key, Object... args) {
        // A call with no trailing arguments still passes an empty array, so this check concerns
        // only an explicitly null array. For example, format(lang, key, (Object[]) null) reaches
        // this check with args null. A call such as format(lang, key, (Object) null) instead wraps
        // the null in a one-element array and so has a non-null args.
        Intrinsics.checkNotNull(args, "args");
        // The pattern comes from lookup and carries the same fallbacks, so a key missing from both
        // tables becomes the pattern itself. A key containing no % then formats to itself.
        // String.format ignores any extra arguments, so they cause no error.
        String pattern = lookup(language, key);
        // String.format fills placeholders in order and throws when an argument is missing or of
        // the wrong kind. With any language other than HI, format(language, "water_of", 3, 8)
        // gives "3 of 8 glasses". Passing only 3 throws MissingFormatArgumentException, and
        // passing the String "3" for a %d throws IllegalFormatConversionException. The args array
        // is copied first, as a shallow copy of its references. String.format uses the default
        // format locale, so number rendering follows that locale rather than the language
        // argument.
        return String.format(pattern, Arrays.copyOf(args, args.length));
    }

    /**
     * Returns the Hindi unit, or the English unit pluralised when the quantity is not
     * exactly one (g, tbsp and tsp never take a plural).
     */
    public static String localizeUnit(Language language, String english, String unitHi, double quantity) {
        // Both unit names go through checkNotNull, although any single path uses only one of them.
        // HI returns unitHi, and every other language, null included, works only from english.
        Intrinsics.checkNotNull(english, "unit");
        Intrinsics.checkNotNull(unitHi, "unitHi");
        // The HI branch ignores quantity completely and returns unitHi exactly as given, so any
        // plural form must already be in that argument. For example, localizeUnit(Language.HI,
        // "cup", h, 3) returns h unchanged, and so does the same call with quantity 1.0.
        if (language == Language.HI) {
            return unitHi;
        }
        // This check runs before every spelling rule, so a quantity of exactly 1.0 keeps any unit
        // singular, and g, tbsp and tsp never change whatever the quantity. The comparison on the
        // double is exact. 1.0 stays singular, but 0, 0.5, 1.5 and a value such as 0.9999999 left
        // over from arithmetic all fall through and get a plural. Unit names here and below are
        // matched by exact spelling, so "G" or "Tbsp" does not match and would become "Gs" or
        // "Tbsps".
        if (quantity == 1.0 || CollectionsKt.listOf("g", "tbsp", "tsp").contains(english)) {
            // The english unit is returned unchanged. For any language other than HI,
            // localizeUnit(language, "cup", h, 1.0) gives "cup" and localizeUnit(language, "g", h,
            // 250) gives "g".
            return english;
        }
        // glass needs its own case because the general rule at the end appends a bare s, which
        // would produce "glasss". The "es" form is written out in full here, so 3 glasses or 0.5
        // glasses both show "glasses".
        if (english.equals("glass")) {
            return "glasses";
        }
        // katori, handful and pack each get an explicit branch. Each returns the word plus s,
        // which is also what the final return would produce for them, so their output matches the
        // general rule.
        if (english.equals("katori")) {
            return "katoris";
        }
        if (english.equals("handful")) {
            return "handfuls";
        }
        // The checks run in order and stop at the first match. A unit that matches none of them
        // reaches the final return, so any unit needing a different plural needs its own branch
        // above that line.
        if (english.equals("pack")) {
            return "packs";
        }
        // Any unit not matched above has s appended, whatever its ending. For example, "cup" with
        // quantity 2 gives "cups" and "roti" with quantity 3 gives "rotis".
        return english + "s";
    }
}
