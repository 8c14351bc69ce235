package app.card;

import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import remote.EncoderRegistry;
import transport.Transformer;

/**
 * Stands in for ML Kit's generated proto encoder config (DEFAULT registers the encoders of the log
 * message, ProtoOutput, and of its event part, SinkAdapter) and for the byte[] pass-through
 * transformers of its JSON and proto transports: one class with a kind, as ML Kit ships them merged.
 */
public final class Codec implements Transformer, ObjectEncoder {
    public static final Codec DEFAULT = new Codec(0);
    public static final Codec JSON = new Codec(1);
    public static final Codec PROTO = new Codec(2);
    // The encoders DEFAULT registers: kind 3 writes a ProtoOutput, kind 4 a SinkAdapter.
    static final Codec OUTPUT = new Codec(3);
    static final Codec SINK = new Codec(4);
    static final ObjectEncoder FIRST = EncoderRegistry.forType(CardMessage.class, new TagEncoder(1));
    static final ObjectEncoder SECOND = EncoderRegistry.forType(CardMessage.class, new TagEncoder(2));

    public final int kind;

    public Codec(int kind) {
        this.kind = kind;
    }

    /** Text is written as UTF-8: a runtime without it can't log, which the caller reports. */
    public static void init() throws UnsupportedEncodingException {
        "".getBytes("UTF-8");
    }

    public void configure(ProtoWriterConfig config) {
        config.objectEncoders.put(ProtoOutput.class, OUTPUT);
        config.objectEncoders.put(SinkAdapter.class, SINK);
    }

    // Both transports send the payload bytes as they are.
    @Override
    public Object transform(Object value) {
        return value;
    }

    @Override
    public void encode(Object value, Object context) throws IOException {
        ObjectEncoderContext writer = (ObjectEncoderContext) context;
        switch (kind) {
            case 3:
                writer.add(FIRST, ((ProtoOutput) value).registry.sink);
                return;
            default:
                EventRecord record = ((SinkAdapter) value).record;
                writer.add(FIRST, record.ended);
                writer.add(SECOND, record.complete);
        }
    }
}
