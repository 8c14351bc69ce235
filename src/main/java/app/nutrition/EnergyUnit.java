/*
 * Two energy display units, kilocalories and kilojoules.
 */
package app.nutrition;

public enum EnergyUnit {
    KCAL,
    KJ
}
