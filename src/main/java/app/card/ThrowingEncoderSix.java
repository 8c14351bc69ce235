/*
 * Encoder whose encode always throws the exception from EncoderRegistry.unsupported. Its static
 * initializer registers a CardMessage encoder chain.
 */
package app.card;

import encoders.ObjectEncoder;
import remote.EncoderRegistry;

public final class ThrowingEncoderSix implements ObjectEncoder {
    public static final ThrowingEncoderSix INSTANCE = new ThrowingEncoderSix();

    @Override
    public final void encode(Object value, Object context) {
        throw EncoderRegistry.unsupported(value);
    }

    static {
        // Starts from TagEncoder(1) and applies field 2, 3 and then 4. Each step is wrapped with
        // forType(CardMessage.class) before registering. This runs once, on class initialization.
        ObjectEncoder encoder = EncoderRegistry.forType(CardMessage.class, new TagEncoder(1));
        encoder = EncoderRegistry.field(encoder, 2);
        encoder = EncoderRegistry.field(EncoderRegistry.forType(CardMessage.class, encoder), 3);
        encoder = EncoderRegistry.field(EncoderRegistry.forType(CardMessage.class, encoder), 4);
        encoder = EncoderRegistry.forType(CardMessage.class, encoder);
        EncoderRegistry.register(encoder);
    }
}
