/*
 * Encoder whose encode always throws the exception from EncoderRegistry.unsupported. Its static
 * initializer registers a CardMessage encoder chain.
 */
package app.card;

import encoders.ObjectEncoder;
import remote.EncoderRegistry;

public final class ThrowingEncoderEleven implements ObjectEncoder {
    public static final ThrowingEncoderEleven INSTANCE = new ThrowingEncoderEleven();

    @Override
    public final void encode(Object value, Object context) {
        throw EncoderRegistry.unsupported(value);
    }

    static {
        // Starts from TagEncoder(1) and applies EncoderRegistry.field with 2, 4, 5 and then 6,
        // skipping 3. After each step the chain is re-wrapped with forType(CardMessage.class)
        // before registering. This runs once, at class initialization.
        ObjectEncoder encoder = EncoderRegistry.forType(CardMessage.class, new TagEncoder(1));
        encoder = EncoderRegistry.field(encoder, 2);
        encoder = EncoderRegistry.field(EncoderRegistry.forType(CardMessage.class, encoder), 4);
        encoder = EncoderRegistry.field(EncoderRegistry.forType(CardMessage.class, encoder), 5);
        encoder = EncoderRegistry.field(EncoderRegistry.forType(CardMessage.class, encoder), 6);
        encoder = EncoderRegistry.forType(CardMessage.class, encoder);
        EncoderRegistry.register(encoder);
    }
}
