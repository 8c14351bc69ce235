/*
 * Runs one of three background jobs picked by `kind`, casting `payload` to the type that job
 * needs. Kind 0 sends the install's UTM referrer fields and an install id as JSON over HTTP. Kind
 * 1 reopens a meal activity's editor after a scan. Any other kind goes through the queued offline
 * photo scans: it analyzes each photo, adds the meals it finds to their day and removes the
 * entries it has handled. When that loop ends, it reports through the callback how many meals it
 * added.
 */
package app.ui

import android.content.SharedPreferences
import app.card.MapWriter
import app.nutrition.LimitError as AnalysisFailure
import app.nutrition.ItemsResult
import app.nutrition.Meal
import app.nutrition.MealType
import app.nutrition.DiaryStore as PendingStore
import app.nutrition.ProductMissing
import app.ui.ProfileCards as ScanCallback
import cloud.zenvito.paroso.MealActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
import java.util.UUID

/**
 * Only 0 and 1 are matched explicitly, so every other `kind` runs the sync job. A `payload` of the
 * wrong type throws a ClassCastException when it is cast.
 */
class BackgroundTask(private val kind: Int, private val payload: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // reportReferrer
                val utm = payload as String
                // Keeps only `utm_` pairs that contain an `=`, with values cut to 40 characters;
                // for example `utm_source=news&x=1&utm_campaign=abc` gives {utm_source=news,
                // utm_campaign=abc}.
                val kept = utm.split('&').mapNotNull { part ->
                    part.split('=', limit = 2).takeIf { it.size == 2 && it[0].startsWith("utm_") }
                        ?.let { it[0] to it[1].take(40) }
                }.toMap()
                // Any exception, such as a bad URL, a timeout or a missing preference store, turns
                // into false, so `ref_done` stays unset.
                val ok = try {
                    val prefs = AppContext.deps.prefs.value as SharedPreferences
                    // The install id is created once and saved, so later reports send the same id.
                    val iid = prefs.getString("iid", null) ?: UUID.randomUUID().toString().also {
                        (AppContext.deps.prefs.value as SharedPreferences).edit().putString("iid", it).apply()
                    }
                    val builder = StringBuilder()
                    MapWriter.write(builder, mapOf(
                        "install_id" to iid,
                        "source" to (kept["utm_source"] ?: "play_or_direct"),
                        "medium" to (kept["utm_medium"] ?: ""),
                        "campaign" to (kept["utm_campaign"] ?: ""),
                        "app_version" to "0.3.0"
                    ))
                    val body = builder.toString().toByteArray()
                    val s = (URL(System.getProperty("app.install.url", "https://backend.example/v1/install")).openConnection() as HttpURLConnection).apply {
                        requestMethod = "POST"; doOutput = true; connectTimeout = 10_000; readTimeout = 10_000
                        setRequestProperty("Content-Type", "application/json")
                    }.also { c -> c.outputStream.use { it.write(body) } }
                    val code = s.responseCode; s.disconnect()
                    // Only a 2xx status counts as sent.
                    code in 200..299
                } catch (e: Throwable) { false }
                if (ok) (AppContext.deps.prefs.value as SharedPreferences).edit().putBoolean("ref_done", true).apply()
            }

            1 -> {
                // showEditor
                val activity = payload as MealActivity
                // Leaves the editor closed once the activity is no longer marked as coming from a
                // scan.
                if (!activity.fromScan) return
                activity.showEditor()
            }

            else -> {
                // syncPending
                val callback = payload as ScanCallback
                val diary = AppContext.deps.meals.value as PendingStore
                var done = 0
                for (pending in diary.loadPending()) {
                    // Stops as soon as the device is offline or today's scan count reaches 10; the
                    // remaining entries stay queued for a later run.
                    if (!AppContext.isOnline() || AppContext.getSettings().scanCount(AppContext.today()) >= 10) break
                    val file = File(AppContext.getPhotosDir(), pending.photo)
                    // An entry whose photo file is gone can never be analyzed, so it is dropped.
                    if (!file.exists()) { AppContext.getRecords().removePending(pending.id); continue }
                    when (val result = FoodPhotoAnalyzer.analyzeJpeg(file.readBytes())) {
                        is ItemsResult -> {
                            // A successful analysis counts against today's scan limit, not against
                            // the pending entry's date.
                            AppContext.getSettings().incrementScans(AppContext.today())
                            // The meal type comes from the hour of the original capture time; for
                            // example, a photo taken at 13:30 passes hour 13 to `fromHour`.
                            val meal = Meal(
                                pending.id, MealType.fromHour(Calendar.getInstance().apply { timeInMillis = pending.timeMillis }.get(Calendar.HOUR_OF_DAY)),
                                pending.timeMillis, result.items, pending.photo, true
                            )
                            // The meal goes into the day stored under the pending entry's own
                            // date, which is loaded, extended and saved back.
                            AppContext.getSettings().saveDay(AppContext.getSettings().loadDay(pending.date).withMeal(meal))
                            AppContext.getRecords().removePending(pending.id); done++
                        }
                        is ProductMissing -> { AppContext.getSettings().incrementScans(AppContext.today()); AppContext.getRecords().removePending(pending.id) }
                        is AnalysisFailure -> if (result.code == "network" || result.code == "upstream" || result.code == "busy") {
                            callback.invoke(done); return
                        } else (AppContext.deps.meals.value as PendingStore).removePending(pending.id)
                    }
                }
                // Reached when the loop ends normally or through `break`, so the callback still
                // receives the number of meals added.
                callback.invoke(done)
            }
        }
    }
}
