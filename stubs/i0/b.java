package i0;

/** Stands in for Firebase encoders' EncodingException: an object that can't be encoded. */
public final class b extends RuntimeException {
    public b(String message) {
        super(message);
    }
}
