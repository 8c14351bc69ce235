package remote;

import encoders.ObjectEncoder;

/** Stands in for the field-descriptor helper of EncoderRegistry, under the names ThrowOnInvoke* use. */
public final class RawLogWriter {
    public static ObjectEncoder bind(Class annotation, Object property) {
        return EncoderRegistry.forType(annotation, property);
    }

    public static ObjectEncoder wrap(ObjectEncoder descriptor, int tag) {
        return EncoderRegistry.field(descriptor, tag);
    }

    public static void register(ObjectEncoder descriptor) {
        EncoderRegistry.register(descriptor);
    }

    public static RuntimeException unsupported(Object value) {
        return EncoderRegistry.unsupported(value);
    }
}
