package runtime;

import transport.Encoding;

/** Stands in for Firebase data-transport's EncodedPayload: the bytes and their encoding. */
public final class EventPayload {
    public final Encoding encoding;
    public final byte[] bytes;

    public EventPayload(Encoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
