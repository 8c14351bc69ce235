/*
 * Looks up a barcode over HTTP and shows the result, and applies photo analysis results to a meal
 * activity, using a Runnable whose step is picked by `kind`. Kind 0 runs off the UI thread: it
 * fetches the product JSON, builds a MealItem or null, and posts a kind 1 task to the UI thread
 * through the secondary constructor. Kind 1 either shows a not-found toast or opens a dialog that
 * asks for the gram weight, handing the callback to the dialog's listeners. Any other kind applies
 * an AnalysisResult to a MealActivity by setting its items or error message, counting scans or
 * queueing the scan offline, and usually then opening the editor.
 */
package app.ui

import android.app.Activity
import android.app.AlertDialog
import app.card.AnalysisResult
import app.card.MapValues
import app.card.MapWriter
import app.card.ViewFactoryKt.createDefaultTextField
import app.card.ViewFactoryKt.createVerticalLayout
import app.card.ViewFactoryKt.performHaptic
import app.card.FoodFactory.roundToStep
import app.card.ViewFactoryKt.showToast
import app.nutrition.LimitError as AnalysisFailure
import app.nutrition.DiaryStorage
import app.nutrition.ItemsResult
import app.nutrition.MealItem
import app.nutrition.NutritionPer100
import app.nutrition.PendingScan
import app.nutrition.DiaryStore as PendingStore
import app.nutrition.ProductMissing
import app.ui.ProfileCards as ScanCallback
import cloud.zenvito.paroso.MealActivity
import remote.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * `data` and `extra` change meaning with `kind`. Kind 0 takes a barcode String and a callback.
 * Kind 1 takes a nullable MealItem and a callback. Other kinds take an AnalysisResult and a Ref
 * holding a draft.
 */
class ProductLookupTask(
    private val activity: Activity,
    private val data: Any?,
    private val extra: Any?,
    private val kind: Int
) : Runnable {

    /**
     * Builds the kind 1 step, which kind 0 uses to return its lookup result to the UI thread.
     */
    constructor(item: MealItem?, activity: Activity, callback: ScanCallback) : this(activity, item, callback, 1)

    override fun run() {
        when (kind) {
            0 -> {
                val barcode = data as String
                // Every failure, whether network, HTTP status, JSON or a missing field, yields
                // null, which kind 1 shows as "not found".
                val item: MealItem? = try {
                    val url = System.getProperty("app.lookup.url", "https://world.openfoodfacts.org") + "/api/v2/product/$barcode" +
                        ".json?fields=product_name,product_name_hi,brands,nutriments,serving_quantity"
                    val connection = URL(url).openConnection() as HttpURLConnection
                    connection.connectTimeout = 10_000
                    connection.readTimeout = 15_000
                    connection.setRequestProperty("User-Agent", "Paroso Android app/0.2")
                    // Reading the input stream sends a GET request; an error status makes it
                    // throw, and the catch below handles that.
                    val body = connection.inputStream.bufferedReader().use { it.readText() }
                    val parser = JsonParser(body)
                    val value = parser.parseValue()
                    parser.skipWhitespace()
                    // The body must be exactly one JSON value; any non-space text after it fails
                    // the parse, and the result becomes null.
                    if (parser.position != body.length) {
                        parser.fail("trailing data")
                    }
                    val root = MapValues.getMap(value)
                    connection.disconnect()
                    val product = MapValues.getMap(root["product"])
                    val nutriments = MapValues.getMap(product["nutriments"])
                    // Falls back to kJ converted to kcal when no kcal value is given
                    val kcal = MapValues.getDouble(nutriments, "energy-kcal_100g", MapValues.getDouble(nutriments, "energy_100g", 0.0) / 4.184)
                    // A product is accepted only when `status` is 1 and kcal is not at or below
                    // zero; otherwise the result is null.
                    if (MapValues.getDouble(root, "status", 0.0) == 1.0 && !(kcal <= 0.0)) {
                        // The first comma-separated brand, trimmed, goes before the product name,
                        // and blank parts are dropped. If both parts are blank, the barcode
                        // becomes the name.
                        val brand = MapValues.getString("brands", product).split(',').firstOrNull()?.trim()
                        val name = listOfNotNull(brand, MapValues.getString("product_name", product))
                            .filter { it.isNotBlank() }.joinToString(" ").ifBlank { barcode }
                        val serving = MapValues.getDouble(product, "serving_quantity", 0.0)
                        // Serving sizes outside 5 to 1000 g, including a missing one read as 0,
                        // are replaced by 30 g.
                        val grams = if (serving in 5.0..1000.0) serving else 30.0
                        val hi = MapValues.getString("product_name_hi", product).ifBlank { name }
                        // Rounds to the nearest multiple of 25 before `roundToStep`: 42 g gives
                        // 50, 30 g gives 25, and 12 g gives 0.
                        val step = roundToStep(Math.round(grams / 25.0) * 25.0, 25.0)
                        MealItem(
                            null, name, hi, "g", "\u0917\u094d\u0930\u093e\u092e", 1.0, step,
                            NutritionPer100(kcal, MapValues.getDouble(nutriments, "proteins_100g", 0.0),
                                MapValues.getDouble(nutriments, "carbohydrates_100g", 0.0), MapValues.getDouble(nutriments, "fat_100g", 0.0))
                        )
                    } else null
                } catch (e: Throwable) { null }
                // Posted even when `item` is null, so the not-found case is also handled on the UI
                // thread.
                activity.runOnUiThread(ProductLookupTask(item, activity, extra as ScanCallback))
            }

            1 -> {
                val callback = extra as ScanCallback
                val item = data as MealItem?
                if (item == null) {
                    // The callback receives null so the caller learns that the lookup ended with
                    // no product.
                    showToast(activity, AppContext.getString2("barcode_not_found")); callback.invoke(null); return
                }
                // The field is filled in with the item's units cut to a whole number.
                val gramsField = createDefaultTextField(
                    activity, AppContext.getString2("grams"), item.units.toInt().toString(), true, 8
                )
                AlertDialog.Builder(activity)
                    .setTitle(item.localizedName(AppContext.currentLanguage()))
                    .setMessage(
                        AppContext.formatEnergy(item.per100.kcal) + " " + AppContext.getString2("per_100g") +
                            "\n" + AppContext.getString2("pack_grams") +
                            "\n\n" + AppContext.getString2("off_credit")
                    )
                    .setView(createVerticalLayout(activity, 16) { (it as android.widget.LinearLayout).addView(gramsField) })
                    .setPositiveButton(AppContext.getString2("next"), WeightDialogListener(callback, item, gramsField))
                    .setNegativeButton(AppContext.getString2("cancel"), ActionClickListener(0, callback))
                    .show()
            }

            else -> {
                val activity = this.activity as MealActivity
                // Clearing `fromScan` means a later kind 1 BackgroundTask for this activity
                // returns without opening the editor.
                activity.fromScan = false
                when (val result = data as AnalysisResult) {
                    is ItemsResult -> {
                        (AppContext.deps.recipes.value as DiaryStorage).incrementScans(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().time))
                        activity.items = ArrayList(result.items)
                        activity.errorMessage = null
                        activity.searchDone = true
                        performHaptic(activity.window.decorView)
                    }
                    is ProductMissing -> { AppContext.getSettings().incrementScans(AppContext.today()); activity.errorMessage = AppContext.getString2("no_food") }
                    is AnalysisFailure -> when (result.code) {
                        "daily_cap" -> { activity.errorMessage = AppContext.getString2("no_scans"); activity.showEditor(); return }
                        "busy" -> { activity.errorMessage = AppContext.getString2("busy"); activity.scanFinished = true; activity.showEditor(); return }
                        "network", "upstream" -> {
                            val draft = extra as Ref.ObjectRef<*>
                            // The scan is queued offline only when the draft holds a value;
                            // otherwise the user sees the network error.
                            if (draft.element != null) {
                                // Keep the scan queued for a later retry instead of failing
                                val diary = AppContext.deps.meals.value as PendingStore
                                val pending = PendingScan(activity.mealId, activity.editedDate!!, activity.date, activity.timeMillis)
                                // Removes any queued entry with the same id, then appends this
                                // one, so a retried meal appears once and at the end.
                                val list = diary.loadPending().filter { it.id != pending.id } + pending
                                val builder = StringBuilder()
                                MapWriter.write(builder, list.map { it.toMap() })
                                // The whole list is serialized again and replaces the contents of
                                // `pending.json`.
                                diary.store.write("pending.json", builder.toString())
                                showToast(activity, AppContext.getString2("saved_offline"))
                                // The activity closes instead of opening the editor, because the
                                // scan waits in the queue.
                                activity.finish(); return
                            }
                            activity.errorMessage = AppContext.getString2("scan_fail_net"); activity.scanFinished = true; activity.showEditor(); return
                        }
                        else -> { activity.errorMessage = AppContext.getString2("scan_fail"); activity.scanFinished = true }
                    }
                }
                // Reached after a successful scan, after a no-food result and after unlisted
                // failure codes; the other branches return before this line.
                activity.showEditor()
            }
        }
    }
}
