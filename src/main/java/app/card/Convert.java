package app.card;

/** Grams as AppContext.formatMass shows them; the same display rule as NumberFormatter. */
public abstract class Convert {
    public static String formatGrams(double grams) {
        return NumberFormatter.format(grams);
    }
}
