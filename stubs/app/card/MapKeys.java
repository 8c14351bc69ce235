package app.card;

import com.google.protobuf.CodedOutputStream;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import remote.EncoderRegistry;

/**
 * Stands in for Firebase encoders' ProtobufDataEncoderContext, whose statics MapEntryEncoder reads
 * under this name: writes an object's fields as protobuf through protobuf-java's CodedOutputStream.
 */
public final class MapKeys implements ObjectEncoderContext {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
    // A map is written as repeated entries, each a message of its key (field 1) and value (field 2).
    public static final ObjectEncoder KEY = EncoderRegistry.forType(CardMessage.class, new TagEncoder(1));
    public static final ObjectEncoder VALUE = EncoderRegistry.forType(CardMessage.class, new TagEncoder(2));

    public final CodedOutputStream out;
    public final Map objectEncoders;
    public final ObjectEncoder fallbackEncoder;

    public MapKeys(CodedOutputStream out, Map objectEncoders, ObjectEncoder fallbackEncoder) {
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /** Writes a message's fields with the encoder registered for its class, else the fallback. */
    public void message(Object message) throws IOException {
        encoderFor(message).encode(message, this);
    }

    @Override
    public MapKeys add(Object field, Object value) throws IOException {
        // An unset field is left out, as protobuf does.
        if (value == null) return this;
        int tag = ((EncoderRegistry.Descriptor) field).tag();
        if (value instanceof CharSequence) {
            out.writeByteArray(tag, value.toString().getBytes(CHARSET));
        } else if (value instanceof Boolean) {
            out.writeBool(tag, (Boolean) value);
        } else if (value instanceof Integer || value instanceof Long) {
            out.writeInt64(tag, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            out.writeByteArray(tag, (byte[]) value);
        } else if (value instanceof Map) {
            for (Object entry : ((Map) value).entrySet()) nested(tag, entry, MapEntryEncoder.mapEncoder);
        } else {
            nested(tag, value, encoderFor(value));
        }
        return this;
    }

    private ObjectEncoder encoderFor(Object message) {
        ObjectEncoder encoder = (ObjectEncoder) objectEncoders.get(message.getClass());
        return encoder != null ? encoder : fallbackEncoder;
    }

    // A nested message is written whole first, as its length goes before it.
    private void nested(int tag, Object message, ObjectEncoder encoder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream inner = CodedOutputStream.newInstance(bytes);
        encoder.encode(message, new MapKeys(inner, objectEncoders, fallbackEncoder));
        inner.flush();
        out.writeByteArray(tag, bytes.toByteArray());
    }
}
