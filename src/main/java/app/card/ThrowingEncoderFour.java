/*
 * Encoder whose encode always throws the exception that EncoderRegistry.unsupported builds for the
 * value. Its static initializer registers a CardMessage encoder built from TagEncoder(1).
 */
package app.card;

import encoders.ObjectEncoder;
import remote.EncoderRegistry;

public final class ThrowingEncoderFour implements ObjectEncoder {
    public static final ThrowingEncoderFour INSTANCE = new ThrowingEncoderFour();

    @Override
    public final void encode(Object value, Object context) {
        throw EncoderRegistry.unsupported(value);
    }

    static {
        // Runs once, when the JVM initializes the class, for example on the first read of
        // INSTANCE.
        ObjectEncoder encoder = EncoderRegistry.forType(CardMessage.class, new TagEncoder(1));
        EncoderRegistry.register(encoder);
    }
}
