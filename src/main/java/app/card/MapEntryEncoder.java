/*
 * Encodes map entries for an ObjectEncoder pipeline. With kind 0 it adds the entry's key and then
 * its value to the encoder context under MapKeys.KEY and MapKeys.VALUE. With any other kind it
 * rejects the value with an EncodingException. The two shared instances cover the two behaviours.
 */
package app.card;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
    public final int kind;
    public static final MapEntryEncoder mapEncoder = new MapEntryEncoder(0);
    /**
     * Its kind selects the default branch, so each call throws an EncodingException naming the
     * value's class.
     */
    public static final MapEntryEncoder defaultEncoder = new MapEntryEncoder(1);

    @Override
    public final void encode(Object value, Object target) throws IOException {
        switch (this.kind) {
            // The casts expect a Map.Entry value and an ObjectEncoderContext target; any other
            // type throws ClassCastException. The key is added before the value.
            case 0: {
                Map.Entry entry = (Map.Entry)value;
                ObjectEncoderContext context = (ObjectEncoderContext)target;
                Charset charset = MapKeys.CHARSET;
                Object key = entry.getKey();
                context.add(MapKeys.KEY, key);
                context.add(MapKeys.VALUE, entry.getValue());
                return;
            }
            default:
                // String.valueOf keeps the message readable when getCanonicalName returns null, as
                // it does for anonymous classes.
                throw new EncodingException("Couldn't find encoder for type ".concat(String.valueOf(value.getClass().getCanonicalName())));
        }
    }

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }
}
