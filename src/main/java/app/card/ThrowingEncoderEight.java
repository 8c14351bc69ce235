package app.card;

import i0.d_2;
import remote.EncoderRegistry;

public final class ThrowingEncoderEight implements d_2 {
    public static final ThrowingEncoderEight INSTANCE = new ThrowingEncoderEight();

    @Override
    public final void a(Object value, Object context) {
        // Always throws; this class's only work is the registration in its static block.
        throw EncoderRegistry.unsupported(value);
    }

    static {
        d_2 encoder = EncoderRegistry.forType(CardMessage.class, new TagEncoder(1));
        EncoderRegistry.register(encoder);
    }
}
