package app.card;

/** Stands in for Firebase encoders' @Protobuf annotation value: TagEncoder under another name. */
public final class Payload extends TagEncoder {
    public Payload(int tag) {
        super(tag);
    }
}
