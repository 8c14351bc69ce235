/*
 * Applies one unit choice on ProfileActivity, selected by kind: 0 sets kcal, 1 kJ, 2 metric and
 * any other kind US units. Each branch builds an updated UnitPreferences from the held one, stores
 * its energy and mass names in the shared SharedPreferences, then rebuilds the activity's UI.
 */
package app.ui;

import android.content.SharedPreferences;

import app.nutrition.EnergyUnit;
import app.nutrition.UnitPreferences;
import app.nutrition.UnitSystem;

import cloud.zenvito.paroso.ProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitPreferenceAction implements Function0<Object> {
    /**
     * 0 and 1 pick the energy unit; 2 and any other value pick the unit system.
     */
    public final int kind;
    public final ProfileActivity activity;
    public final UnitPreferences units;

    public UnitPreferenceAction(ProfileActivity activity, UnitPreferences units, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.units = units;
    }

    @Override
    public final Object invoke() {
        UnitPreferences units = this.units;
        ProfileActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                // The profile is read back into activity.profile first and buildUi runs last,
                // after both the profile and the stored units are updated.
                activity.profile = activity.readProfile();
                UnitPreferences updated = UnitPreferences.copy$default(units, EnergyUnit.KCAL, null, 2);
                AppContainer h = AppContext.deps;
                SharedPreferences prefs = (SharedPreferences) h.prefs.getValue();
                // Both keys are written each time, so the stored energy and mass names always come
                // from the same updated object; apply updates the in-memory preferences at once
                // and writes to disk in the background, so reads made right after see the new
                // values.
                prefs.edit().putString("u_energy", updated.energyUnit.name()).putString("u_mass", updated.massUnit.name())
                        .apply();
                activity.buildUi();
                return Unit.INSTANCE;
            }
            case 1: {
                activity.profile = activity.readProfile();
                UnitPreferences updated = UnitPreferences.copy$default(units, EnergyUnit.KJ, null, 2);
                AppContainer h = AppContext.deps;
                SharedPreferences prefs = (SharedPreferences) h.prefs.getValue();
                prefs.edit().putString("u_energy", updated.energyUnit.name()).putString("u_mass", updated.massUnit.name())
                        .apply();
                activity.buildUi();
                return Unit.INSTANCE;
            }
            case 2: {
                activity.profile = activity.readProfile();
                // Here the energy argument is null and a unit system is given instead, yet the
                // stored mass key still takes updated.massUnit.
                UnitPreferences updated = UnitPreferences.copy$default(units, null, UnitSystem.METRIC, 1);
                AppContainer h = AppContext.deps;
                SharedPreferences prefs = (SharedPreferences) h.prefs.getValue();
                prefs.edit().putString("u_energy", updated.energyUnit.name()).putString("u_mass", updated.massUnit.name())
                        .apply();
                activity.buildUi();
                return Unit.INSTANCE;
            }
            default: {
                activity.profile = activity.readProfile();
                UnitPreferences updated = UnitPreferences.copy$default(units, null, UnitSystem.US, 1);
                AppContainer h = AppContext.deps;
                SharedPreferences prefs = (SharedPreferences) h.prefs.getValue();
                prefs.edit().putString("u_energy", updated.energyUnit.name()).putString("u_mass", updated.massUnit.name())
                        .apply();
                activity.buildUi();
                return Unit.INSTANCE;
            }
        }
    }
}
