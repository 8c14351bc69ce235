package encoders;

import java.io.IOException;

/**
 * Stands in for Firebase encoders' ObjectEncoder, as ML Kit bundles it: writes an object's fields
 * into an encoder context (an ObjectEncoderContext).
 */
public interface ObjectEncoder {
    void encode(Object value, Object context) throws IOException;
}
