package app.card;

/**
 * Stands in for Firebase encoders' @Protobuf annotation value (AtProtobuf): a field's protobuf
 * number. Payload and TagValue are the same under the names other generated encoders use.
 */
public class TagEncoder {
    public final int tag;

    public TagEncoder(int tag) {
        this.tag = tag;
    }
}
