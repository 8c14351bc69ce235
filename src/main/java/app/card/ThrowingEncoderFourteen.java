package app.card;

import i0.d_2;
import remote.EncoderRegistry;

public final class ThrowingEncoderFourteen implements d_2 {
    public static final ThrowingEncoderFourteen INSTANCE = new ThrowingEncoderFourteen();

    @Override
    public final void a(Object value, Object context) {
        // Always throws; only the static block registers anything, once at class load.
        throw EncoderRegistry.unsupported(value);
    }

    static {
        d_2 encoder = EncoderRegistry.forType(CardMessage.class, new TagEncoder(1));
        // Only field 2 is attached before the final CardMessage wrap.
        encoder = EncoderRegistry.field(encoder, 2);
        encoder = EncoderRegistry.forType(CardMessage.class, encoder);
        EncoderRegistry.register(encoder);
    }
}
