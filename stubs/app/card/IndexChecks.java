package app.card;

/** Stands in for Guava's position-index checks and their messages. */
public final class IndexChecks {
    public static String indexMessage(int index, int size, String desc) {
        if (index < 0) {
            return desc + " (" + index + ") must not be negative";
        }
        return desc + " (" + index + ") must not be greater than size (" + size + ")";
    }

    /** A range is good when 0 <= start <= end <= size. */
    public static void checkRange(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start < 0 || start > size ? indexMessage(start, size, "start index")
                    : end > size ? indexMessage(end, size, "end index")
                    : "end index (" + end + ") must not be less than start index (" + start + ")");
        }
    }
}
