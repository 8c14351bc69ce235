package remote;

import i0.d_2;

/** Stands in for the field-descriptor helper of EncoderRegistry, under the names ThrowingHandler* use. */
public final class DescriptorBuilder {
    public static d_2 annotate(Class annotation, Object property) {
        return EncoderRegistry.forType(annotation, property);
    }

    public static d_2 withTag(d_2 descriptor, int tag) {
        return EncoderRegistry.field(descriptor, tag);
    }

    public static void build(d_2 descriptor) {
        EncoderRegistry.register(descriptor);
    }

    public static RuntimeException unsupported(Object value) {
        return EncoderRegistry.unsupported(value);
    }
}
