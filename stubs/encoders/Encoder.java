package encoders;

import i0.d_2;

/**
 * Stands in for Firebase encoders' ObjectEncoder under the name ThrowingHandler* use: the same
 * interface as i0.d_2, whose a() hands on to handle().
 */
public interface Encoder extends d_2 {
    void handle(Object value, Object context);

    @Override
    default void a(Object value, Object context) {
        handle(value, context);
    }
}
