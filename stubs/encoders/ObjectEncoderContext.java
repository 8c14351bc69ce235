package encoders;

import java.io.IOException;

/**
 * Stands in for Firebase encoders' ObjectEncoderContext: takes the fields of the object being
 * encoded, each under its field descriptor.
 */
public interface ObjectEncoderContext {
    ObjectEncoderContext add(Object field, Object value) throws IOException;
}
