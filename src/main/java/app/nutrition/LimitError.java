/*
 * Error Outcome pairing a non-null error code with the integer limit it refers to; equality,
 * hashing and text use only those two fields.
 */
package app.nutrition;

import app.card.AnalysisResult;
import kotlin.jvm.internal.Intrinsics;

/** Error outcome carrying an error code and the limit it refers to. */
public final class LimitError extends AnalysisResult {
    public final String code;
    public final int limit;

    /**
     * Takes the limit before the code, the reverse of the field order, and builds the superclass
     * with no arguments.
     */
    public LimitError(int limit, String code) {
        super();
        Intrinsics.checkNotNullParameter(code, "code");
        this.code = code;
        this.limit = limit;
    }


    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LimitError)) return false;
        LimitError other = (LimitError) o;
        return Intrinsics.areEqual(this.code, other.code)
                && this.limit == other.limit;
    }

    @Override public int hashCode() {
        int result = this.code.hashCode();
        result = 31 * result + Integer.hashCode(this.limit);
        return result;
    }

    @Override public String toString() {
        return "Error(code=" + this.code + ", limit=" + this.limit + ")";
    }

}
