package i0;

import java.io.IOException;

/**
 * Stands in for Firebase encoders' ObjectEncoderContext: takes the fields of the object being
 * encoded, each under its field descriptor.
 */
public interface e_2 {
    e_2 a(Object field, Object value) throws IOException;
}
