package app.card;

/** Stands in for Firebase encoders' @Protobuf annotation value: TagEncoder under another name. */
public final class TagValue extends TagEncoder {
    public TagValue(int tag) {
        super(tag);
    }
}
