package app.card;

/** Numbers for display: one decimal at most, and no trailing ".0" (70.3, 1.5, 2). */
public abstract class NumberFormatter {
    public static String format(double value) {
        String text = String.valueOf(Math.round(value * 10) / 10.0);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }
}
