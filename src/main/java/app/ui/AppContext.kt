/*
 * Keeps one application Context and its AppContainer for the process and serves them through
 * static helpers that Java can call. init must run first, since appContext and deps are lateinit
 * and every helper reaches one of them. Stored preferences choose the language and units, which
 * feed str, localizedFormat and the energy and mass formatters; getAllFoods caches its merged
 * FoodIndex on deps.
 */
package app.ui

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.card.Convert
import app.nutrition.DiaryStorage
import app.nutrition.DiaryStore
import app.nutrition.Dish
import app.nutrition.EnergyUnit
import app.nutrition.FoodIndex
import app.nutrition.Language
import app.nutrition.Strings
import app.nutrition.UnitPreferences
import app.nutrition.UnitSystem
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object AppContext {

    lateinit var appContext: Context
    lateinit var deps: AppContainer

    @JvmStatic
    fun init(context: Context) {
        val fresh = context.applicationContext
        // Replacing deps only on first use or when a different application Context arrives keeps
        // one container, and whatever it caches, across repeated calls.
        if (!this::appContext.isInitialized || appContext !== fresh) {
            appContext = fresh
            deps = AppContainer(fresh)
        }
    }

    @JvmStatic
    fun getPrefs(): SharedPreferences = deps.prefs.value

    @JvmStatic
    fun getRecords(): DiaryStore = deps.meals.value

    @JvmStatic
    fun getSettings(): DiaryStorage = deps.recipes.value

    @JvmStatic
    fun isOnline(): Boolean {
            val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
            // The == true comparison turns a null capabilities result into false.
            return cm.getNetworkCapabilities(cm.activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }

    @JvmStatic
    fun getPhotosDir(): File =
        File(appContext.filesDir, "photos").also { it.mkdirs() }

    @JvmStatic
    fun getAllFoods(): FoodIndex {
        // Built on the first call, with custom dishes first, and reused while deps.repository
        // stays set; a new container from init starts without it, so the next call rebuilds the
        // index.
        var repo = deps.repository
        if (repo == null) {
            val custom = getRecords().loadCustomDishes()
            val bundled = deps.dishes.value.dishes
            val all = ArrayList<Dish>(custom.size + bundled.size)
            all.addAll(custom)
            all.addAll(bundled)
            repo = FoodIndex(all)
            deps.repository = repo
        }
        return repo
    }

    @JvmStatic
    fun currentLanguage(): Language {
            // Only "en" and "hi" count; anything else falls back to the locale, so with no stored
            // choice a Hindi device gives HI and a French one gives EN.
            val explicit = getPrefs().getString("lang", null)
            val fromPref = when (explicit) {
                "en" -> Language.EN
                "hi" -> Language.HI
                else -> null
            }
            return fromPref ?: if (Locale.getDefault().language == "hi") Language.HI else Language.EN
        }

    @JvmStatic
    fun localizedFormat(template: String, vararg args: Any?): String =
        Strings.format(currentLanguage(), template, *args)

    // Region default picks the unit pair; stored preferences override each axis.
    @JvmStatic
    fun getUnits(): UnitPreferences {
        // Example: country "AU" gives KJ and METRIC, and "US" gives KCAL and US. A stored u_energy
        // or u_mass must equal a constant name exactly; otherwise valueOf throws, runCatching
        // gives null and the region default stays.
        val cc = (Locale.getDefault().country ?: "").uppercase(Locale.ROOT)
        var energy = if (cc in arrayOf("AU", "NZ")) EnergyUnit.KJ else EnergyUnit.KCAL
        var mass = if (cc in arrayOf("US", "LR", "MM")) UnitSystem.US else UnitSystem.METRIC
        getPrefs().getString("u_energy", null)
            ?.let { runCatching { EnergyUnit.valueOf(it) }.getOrNull() }
            ?.let { energy = it }
        getPrefs().getString("u_mass", null)
            ?.let { runCatching { UnitSystem.valueOf(it) }.getOrNull() }
            ?.let { mass = it }
        return UnitPreferences(energy, mass)
    }

    @JvmStatic
    fun formatEnergy(kcal: Double): String =
        getUnits().formatEnergy(kcal, currentLanguage())

    @JvmStatic
    fun formatEnergyInt(kcal: Int): String =
        getUnits().formatEnergy(kcal.toDouble(), currentLanguage())

    @JvmStatic
    fun formatMass(grams: Double): String {
        val units = getUnits()
        return if (units.massUnit == UnitSystem.US) {
            "%.1f oz".format(grams / 28.3495).replace(".0 ", " ")
        } else "${Convert.formatGrams(grams)} g"
    }

    @JvmStatic
    fun formatDate(cal: Calendar): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.time)

    @JvmStatic
    fun today(): String = formatDate(Calendar.getInstance())

    // The name Java callers use for str.
    @JvmStatic
    fun getString2(key: String): String = str(key)
}

@JvmName("getString") // the name Java callers import statically
fun str(key: String): String = Strings.lookup(AppContext.currentLanguage(), key)
