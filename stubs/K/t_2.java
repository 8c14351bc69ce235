package K;

/** Stands in for Play services' Preconditions: e is checkNotNull with a message. */
public final class t_2 {
    public static <T> T e(T reference, Object message) {
        if (reference == null) throw new NullPointerException(String.valueOf(message));
        return reference;
    }
}
