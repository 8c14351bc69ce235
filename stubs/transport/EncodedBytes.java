package transport;

/** Stands in for Firebase data-transport's Event payload as ML Kit gives it: the encoded bytes. */
public final class EncodedBytes {
    public final byte[] bytes;

    public EncodedBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
