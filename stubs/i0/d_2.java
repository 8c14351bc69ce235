package i0;

import java.io.IOException;

/**
 * Stands in for Firebase encoders' ObjectEncoder, as ML Kit bundles it: writes an object's fields
 * into an encoder context (an e_2).
 */
public interface d_2 {
    void a(Object value, Object context) throws IOException;
}
