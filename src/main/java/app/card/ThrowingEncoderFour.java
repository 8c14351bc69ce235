package app.card;

import i0.d_2;
import remote.EncoderRegistry;

public final class ThrowingEncoderFour implements d_2 {
    public static final ThrowingEncoderFour INSTANCE = new ThrowingEncoderFour();

    @Override
    public final void a(Object value, Object context) {
        // Always throws; only the static block registers anything, once at class load.
        throw EncoderRegistry.unsupported(value);
    }

    static {
        d_2 encoder = EncoderRegistry.forType(CardMessage.class, new TagEncoder(1));
        EncoderRegistry.register(encoder);
    }
}
