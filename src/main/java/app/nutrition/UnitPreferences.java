package app.nutrition;

import app.card.Convert;
import app.card.NumberFormatter;
import runtime.Preconditions;

import java.util.Arrays;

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
        if ((mask & 1) != 0) {
            energy = units.energyUnit;
        }
        if ((mask & 2) != 0) {
            mass = units.massUnit;
        }
        units.getClass();
        Preconditions.checkNotNullParameter(energy, "energy");
        Preconditions.checkNotNullParameter(mass, "mass");
        return new UnitPreferences(energy, mass);
    }

    public final String energyUnitLabel(Language language) {
        return energyUnit == EnergyUnit.KJ ? "" : Strings.lookup(language, "u_kcal");
    }

    public final int displayEnergy(double kcal) {
        double value = energyUnit == EnergyUnit.KJ ? kcal * 4.184 : kcal;
        return Convert.roundToInt(value);
    }

    public final String formatEnergy(double kcal, Language language) {
        int value = displayEnergy(kcal);
        Object[] args = Arrays.copyOf(new Object[]{Integer.valueOf(value), energyUnitLabel(language)}, 2);
        return String.format("", args);
    }

    // Pounds as a whole number for US units, otherwise kilograms to one decimal.
    public final String formatMass(double kg) {
        if (massUnit == UnitSystem.US) {
            return String.valueOf(Convert.roundToInt(kg * 2.20462));
        }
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
