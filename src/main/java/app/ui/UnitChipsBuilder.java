/*
 * Fills a chips row with two buttons for one unit setting chosen by kind: metric or US for mass
 * (0), and kcal or kJ for energy (any other kind). The selected chip is decided from the units
 * snapshot passed in. Each button hands its click to UnitPreferenceAction with the same activity
 * and units: kinds 0 and 1 for kcal and kJ, 2 and 3 for metric and US.
 */
package app.ui;

import android.widget.LinearLayout;

import app.card.ViewFactoryKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.nutrition.EnergyUnit;
import app.nutrition.UnitPreferences;
import app.nutrition.UnitSystem;
import cloud.zenvito.paroso.ProfileActivity;

/** Unit selection chips: kind 0 for the mass unit system, otherwise the energy unit. */
public final class UnitChipsBuilder implements Function1 {
    public final int kind;
    public final ProfileActivity activity;
    public final UnitPreferences units;

    public UnitChipsBuilder(final ProfileActivity activity, final UnitPreferences units, final int kind) {
        this.kind = kind;
        this.activity = activity;
        this.units = units;
    }

    @Override
    public final Object invoke(final Object param) {
        final ProfileActivity activity = this.activity;
        final UnitPreferences units = this.units;
        final LinearLayout row = (LinearLayout)param;
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(row, "$this$chips");
                final String metricLabel = AppContext.getString2("units_metric");
                // Only METRIC and US are tested; any other system value leaves both chips
                // unselected.
                final UnitSystem system = units.massUnit;
                ViewFactoryKt.addViewWithMargins(row, ViewFactoryKt.createTextButton(activity, metricLabel, system == UnitSystem.METRIC, 0, new UnitPreferenceAction(activity, units, 2)), -2, 0, 0.0F, 0, 8, 28);
                ViewFactoryKt.addViewWithMargins(row, ViewFactoryKt.createTextButton(activity, AppContext.getString2("units_us"), system == UnitSystem.US, 0, new UnitPreferenceAction(activity, units, 3)), -2, 0, 0.0F, 0, 0, 60);
                return Unit.INSTANCE;
            }
            default: {
                Intrinsics.checkNotNullParameter(row, "$this$chips");
                final EnergyUnit energyUnit = units.energyUnit;
                // kcal and kJ are fixed text, while the mass chip labels are looked up through
                // getString2.
                ViewFactoryKt.addViewWithMargins(row, ViewFactoryKt.createTextButton(activity, "kcal", energyUnit == EnergyUnit.KCAL, 0, new UnitPreferenceAction(activity, units, 0)), -2, 0, 0.0F, 0, 8, 28);
                ViewFactoryKt.addViewWithMargins(row, ViewFactoryKt.createTextButton(activity, "kJ", energyUnit == EnergyUnit.KJ, 0, new UnitPreferenceAction(activity, units, 1)), -2, 0, 0.0F, 0, 0, 60);
                return Unit.INSTANCE;
            }
        }
    }
}
