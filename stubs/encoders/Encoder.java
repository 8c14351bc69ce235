package encoders;

/**
 * Stands in for Firebase encoders' ObjectEncoder under the name ThrowingHandler* use: an
 * ObjectEncoder whose encode() hands on to handle().
 */
public interface Encoder extends ObjectEncoder {
    void handle(Object value, Object context);

    @Override
    default void encode(Object value, Object context) {
        handle(value, context);
    }
}
