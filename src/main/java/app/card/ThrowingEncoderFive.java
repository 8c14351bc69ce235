/*
 * Encoder whose encode always throws the exception from EncoderRegistry.unsupported. Its static
 * initializer registers a CardMessage encoder chain.
 */
package app.card;

import encoders.ObjectEncoder;
import remote.EncoderRegistry;

public final class ThrowingEncoderFive implements ObjectEncoder {
    public static final ThrowingEncoderFive INSTANCE = new ThrowingEncoderFive();

    @Override
    public final void encode(Object value, Object context) {
        throw EncoderRegistry.unsupported(value);
    }

    static {
        // Starts from TagEncoder(1), applies field 2, and wraps the result once more with forType
        // before registering. This runs at class initialization.
        ObjectEncoder encoder = EncoderRegistry.forType(CardMessage.class, new TagEncoder(1));
        encoder = EncoderRegistry.field(encoder, 2);
        encoder = EncoderRegistry.forType(CardMessage.class, encoder);
        EncoderRegistry.register(encoder);
    }
}
