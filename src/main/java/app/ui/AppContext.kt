package app.ui

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.card.Convert
import app.nutrition.DiaryStorage
import app.nutrition.DiaryStore
import app.nutrition.EnergyUnit
import app.nutrition.FoodIndex
import app.nutrition.FoodItem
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

    fun init(context: Context) {
        val fresh = context.applicationContext
        // Dependencies are rebuilt only when the application context changes, so repeated init
        // calls keep the same container.
        if (!this::appContext.isInitialized || appContext !== fresh) {
            appContext = fresh
            deps = AppContainer(fresh)
        }
    }

    fun getPrefs(): SharedPreferences = deps.prefs.value

    fun getRecords(): DiaryStore = deps.meals.value

    fun getSettings(): DiaryStorage = deps.recipes.value

    val isOnline: Boolean
        get() {
            val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
            // No active network or no capabilities reads as offline.
            return cm.getNetworkCapabilities(cm.activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }

    val photosDir: File
        get() = File(appContext.filesDir, "photos").also { it.mkdirs() }

    fun getAllFoods(): FoodIndex {
        // The food index is built once and cached on deps. Custom dishes come before the bundled
        // ones.
        var repo = deps.repository
        if (repo == null) {
            val custom = getRecords().loadCustomDishes()
            val bundled = deps.dishes.value.dishes
            val all = ArrayList<FoodItem>(custom.size + bundled.size)
            all.addAll(custom)
            all.addAll(bundled)
            repo = FoodIndex(all)
            deps.repository = repo
        }
        return repo
    }

    val currentLanguage: Language
        get() {
            val explicit = getPrefs().getString("lang", null)
            // Only "en" and "hi" are honoured; any other stored value falls back to the system
            // locale.
            val fromPref = when (explicit) {
                "en" -> Language.EN
                "hi" -> Language.HI
                else -> null
            }
            return fromPref ?: if (Locale.getDefault().language == "hi") Language.HI else Language.EN
        }

    fun localizedFormat(template: String, vararg args: Any?): String =
        Strings.format(currentLanguage, template, *args)

    // Region default picks the unit pair; stored preferences override each axis.
    fun getUnits(): UnitPreferences {
        val cc = (Locale.getDefault().country ?: "").uppercase(Locale.ROOT)
        // The region default applies only when no valid stored unit exists.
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

    fun formatEnergy(kcal: Double): String =
        getUnits().formatEnergy(kcal, currentLanguage)

    fun formatEnergyInt(kcal: Int): String =
        getUnits().formatEnergy(kcal.toDouble(), currentLanguage)

    fun formatMass(grams: Double): String {
        val units = getUnits()
        return if (units.massUnit == UnitSystem.US) {
            "%.1f oz".format(grams / 28.3495).replace(".0 ", " ")
        } else "${Convert.formatGrams(grams)} g"
    }

    fun formatDate(cal: Calendar): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.time)

    fun today(): String = formatDate(Calendar.getInstance())
}

/**
 * The language is resolved on every call, so a changed preference applies immediately.
 */
fun str(key: String): String = Strings.lookup(AppContext.currentLanguage, key)
