/*
 * Encoder whose encode always throws the exception from EncoderRegistry.unsupported. Its static
 * initializer registers a CardMessage encoder chain.
 */
package app.card;

import encoders.ObjectEncoder;
import remote.EncoderRegistry;

public final class ThrowingEncoderTen implements ObjectEncoder {
    public static final ThrowingEncoderTen INSTANCE = new ThrowingEncoderTen();

    @Override
    public final void encode(Object value, Object context) {
        throw EncoderRegistry.unsupported(value);
    }

    static {
        // Starts from TagEncoder(1) and applies field 2 and then field 3. Each step is wrapped
        // with forType(CardMessage.class) before registering. This runs once, at class
        // initialization.
        ObjectEncoder encoder = EncoderRegistry.forType(CardMessage.class, new TagEncoder(1));
        encoder = EncoderRegistry.field(encoder, 2);
        encoder = EncoderRegistry.field(EncoderRegistry.forType(CardMessage.class, encoder), 3);
        encoder = EncoderRegistry.forType(CardMessage.class, encoder);
        EncoderRegistry.register(encoder);
    }
}
