/*
 * Holds the chosen energy and mass units and formats stored values for display. Values arrive as
 * kilocalories and kilograms and are converted only when shown. copy builds a changed instance in
 * the style of a Kotlin data class copy with default arguments.
 */
package app.nutrition;

import app.card.NumberFormatter;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

// Preferred units for the UI.
public final class UnitPreferences {
    public final EnergyUnit energyUnit;
    public final UnitSystem massUnit;

    public UnitPreferences(EnergyUnit energyUnit, UnitSystem massUnit) {
        this.energyUnit = energyUnit;
        this.massUnit = massUnit;
    }

    // Copies the preferences; a set mask bit keeps the current value of that field.
    public static UnitPreferences copy(UnitPreferences units, EnergyUnit energy, UnitSystem mass, int mask) {
        // Mask 1 keeps the current energy unit and uses the given mass; mask 3 keeps both.
        // units.getClass() throws on a null units even when no field is read from it.
        if ((mask & 1) != 0) {
            energy = units.energyUnit;
        }
        if ((mask & 2) != 0) {
            mass = units.massUnit;
        }
        units.getClass();
        Intrinsics.checkNotNullParameter(energy, "energy");
        Intrinsics.checkNotNullParameter(mass, "mass");
        return new UnitPreferences(energy, mass);
    }

    // The name Java callers use for copy (Kotlin's name for a copy with defaults).
    public static UnitPreferences copy$default(UnitPreferences units, EnergyUnit energy, UnitSystem mass, int mask) {
        return copy(units, energy, mass, mask);
    }

    public final String energyUnitLabel(Language language) {
        // kJ is a fixed label, while the kcal label is looked up for the language.
        return energyUnit == EnergyUnit.KJ ? "kJ" : Strings.lookup(language, "u_kcal");
    }

    public final int displayEnergy(double kcal) {
        // 1 kcal is 4.184 kJ, so 100 kcal becomes 418.4 and is shown as 418.
        double value = energyUnit == EnergyUnit.KJ ? kcal * 4.184 : kcal;
        return MathKt.roundToInt(value);
    }

    public final String formatEnergy(double kcal, Language language) {
        int value = displayEnergy(kcal);
        Object[] args = Arrays.copyOf(new Object[]{Integer.valueOf(value), energyUnitLabel(language)}, 2);
        return String.format("%d %s", args);
    }

    // Pounds as a whole number for US units, otherwise kilograms to one decimal.
    public final String formatMass(double kg) {
        if (massUnit == UnitSystem.US) {
            // 70 kg times 2.20462 is 154.32, shown as 154.
            return String.valueOf(MathKt.roundToInt(kg * 2.20462));
        }
        // Rounds to tenths before formatting: 70.26 kg becomes 702.6, then 703, then 70.3.
        return NumberFormatter.format(Math.round(kg * 10) / 10.0);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof UnitPreferences)) return false;
        UnitPreferences other = (UnitPreferences) object;
        if (this.energyUnit != other.energyUnit) return false;
        if (this.massUnit != other.massUnit) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = (energyUnit.hashCode()) * 31;
        result = massUnit.hashCode() + result;
        return result;
    }

    @Override
    public final String toString() {
        return "Units(energy=" + energyUnit + ", mass=" + massUnit + ")";
    }
}
