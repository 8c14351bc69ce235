/*
 * Immutable value of five integer insets with value-based equality and hashing, so two instances
 * holding the same numbers compare equal and work as hash keys.
 */
package app.ui;

/** Window insets: left, top, right and bottom, plus the IME inset. */
public final class Insets4 {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final int ime;

    public Insets4(final int left, final int top, final int right, final int bottom, final int ime) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.ime = ime;
    }

    @Override
    public final String toString() {
        return "Insets4(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ", ime=" + this.ime + ")";
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31; for example left=1 with the
        // other four at 0 gives 31^4 = 923521. Larger values wrap on int overflow, which only
        // changes the hash.
        int result = Integer.hashCode(this.left);
        result = result * 31 + Integer.hashCode(this.top);
        result = result * 31 + Integer.hashCode(this.right);
        result = result * 31 + Integer.hashCode(this.bottom);
        result = result * 31 + Integer.hashCode(this.ime);
        return result;
    }

    @Override
    public final boolean equals(final Object other) {
        // The same reference short-circuits to true; null or any other type gives false; otherwise
        // all five fields must match, which keeps equals consistent with hashCode.
        if (this == other) {
            return true;
        } else if (!(other instanceof Insets4)) {
            return false;
        } else {
            Insets4 insets = (Insets4)other;
            if (this.left != insets.left) {
                return false;
            } else if (this.top != insets.top) {
                return false;
            } else if (this.right != insets.right) {
                return false;
            } else if (this.bottom != insets.bottom) {
                return false;
            } else {
                return this.ime == insets.ime;
            }
        }
    }
}
