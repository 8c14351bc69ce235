package remote;

import encoders.ObjectEncoder;

/** Stands in for the field-descriptor helper of EncoderRegistry, under the names ThrowingHandler* use. */
public final class DescriptorBuilder {
    public static ObjectEncoder annotate(Class annotation, Object property) {
        return EncoderRegistry.forType(annotation, property);
    }

    public static ObjectEncoder withTag(ObjectEncoder descriptor, int tag) {
        return EncoderRegistry.field(descriptor, tag);
    }

    public static void build(ObjectEncoder descriptor) {
        EncoderRegistry.register(descriptor);
    }

    public static RuntimeException unsupported(Object value) {
        return EncoderRegistry.unsupported(value);
    }
}
