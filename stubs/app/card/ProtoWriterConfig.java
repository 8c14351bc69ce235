package app.card;

import com.google.protobuf.CodedOutputStream;
import encoders.ObjectEncoder;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for Firebase encoders' ProtobufEncoder and its Builder, one class as its callers use
 * it: the encoders by class, and encode(), which writes a message as protobuf bytes.
 */
public final class ProtoWriterConfig {
    public final Map objectEncoders;
    // Encoders of single values; the writer keeps to objects, so these are only handed on.
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;

    public ProtoWriterConfig() {
        this(new HashMap(), new HashMap(), MapEntryEncoder.defaultEncoder);
    }

    public ProtoWriterConfig(Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    public byte[] encode(Object message) throws UnsupportedEncodingException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        try {
            new MapKeys(out, objectEncoders, fallbackEncoder).message(message);
            out.flush();
        } catch (UnsupportedEncodingException e) {
            // An encoder that can't convert its text: the caller reports it as such.
            throw e;
        } catch (IOException e) {
            // Writing to a byte array does not fail.
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }
}
