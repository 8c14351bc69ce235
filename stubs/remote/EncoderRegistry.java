package remote;

import app.card.TagEncoder;
import encoders.EncodingException;
import encoders.ObjectEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for Firebase encoders' field descriptors as ML Kit's generated encoders declare them
 * (a descriptor with a protobuf tag under an annotation type), and keeps every descriptor registered.
 * RawLogWriter and DescriptorBuilder are the same helper under the names other generated encoders use.
 */
public final class EncoderRegistry {
    /** Every descriptor registered so far, oldest first. */
    public static final List<Descriptor> registered = Collections.synchronizedList(new ArrayList<>());

    /** A message's field numbers, in the order they were added, under one annotation type. */
    public static final class Descriptor implements ObjectEncoder {
        public final Class annotation;
        public final int[] tags;

        public Descriptor(Class annotation, int[] tags) {
            this.annotation = annotation;
            this.tags = tags;
        }

        /** The number a value is written under: the field added last. */
        public int tag() {
            return tags[tags.length - 1];
        }

        // A descriptor only declares fields: like the generated encoders, it has no body to encode with.
        @Override
        public void encode(Object value, Object context) {
            throw unsupported(value);
        }
    }

    /** Annotates a tag (a descriptor of that one field) or a descriptor (its fields carried over). */
    public static ObjectEncoder forType(Class annotation, Object property) {
        int[] tags = property instanceof Descriptor ? ((Descriptor) property).tags : new int[] {((TagEncoder) property).tag};
        return new Descriptor(annotation, tags);
    }

    /** Adds field number tag after the descriptor's fields. */
    public static ObjectEncoder field(ObjectEncoder descriptor, int tag) {
        Descriptor d = (Descriptor) descriptor;
        int[] tags = Arrays.copyOf(d.tags, d.tags.length + 1);
        tags[d.tags.length] = tag;
        return new Descriptor(d.annotation, tags);
    }

    public static void register(ObjectEncoder descriptor) {
        registered.add((Descriptor) descriptor);
    }

    /** What a generated encoder throws: its body was stripped, so it encodes nothing. */
    public static RuntimeException unsupported(Object value) {
        return new EncodingException("No encoder body left for " + value);
    }
}
