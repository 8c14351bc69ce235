package remote;

import i0.d_2;

/** Stands in for the field-descriptor helper of EncoderRegistry, under the names ThrowOnInvoke* use. */
public final class RawLogWriter {
    public static d_2 bind(Class annotation, Object property) {
        return EncoderRegistry.forType(annotation, property);
    }

    public static d_2 wrap(d_2 descriptor, int tag) {
        return EncoderRegistry.field(descriptor, tag);
    }

    public static void register(d_2 descriptor) {
        EncoderRegistry.register(descriptor);
    }

    public static RuntimeException unsupported(Object value) {
        return EncoderRegistry.unsupported(value);
    }
}
