package app.card;

import i0.d_2;
import remote.EncoderRegistry;

public final class ThrowingEncoderEleven implements d_2 {
    public static final ThrowingEncoderEleven INSTANCE = new ThrowingEncoderEleven();

    @Override
    public final void a(Object value, Object context) {
        // Always throws; only the static block below registers anything.
        throw EncoderRegistry.unsupported(value);
    }

    static {
        d_2 encoder = EncoderRegistry.forType(CardMessage.class, new TagEncoder(1));
        encoder = EncoderRegistry.field(encoder, 2);
        // Field 3 is not attached here; the numbers go 2, 4, 5, 6 in that order, each on the
        // previous result.
        encoder = EncoderRegistry.field(EncoderRegistry.forType(CardMessage.class, encoder), 4);
        encoder = EncoderRegistry.field(EncoderRegistry.forType(CardMessage.class, encoder), 5);
        encoder = EncoderRegistry.field(EncoderRegistry.forType(CardMessage.class, encoder), 6);
        encoder = EncoderRegistry.forType(CardMessage.class, encoder);
        EncoderRegistry.register(encoder);
    }
}
