package app.card;

import i0.b;
import i0.d_2;
import i0.e_2;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

public final class MapEntryEncoder implements d_2 {
    public final int kind;
    public static final MapEntryEncoder mapEncoder = new MapEntryEncoder(0);
    public static final MapEntryEncoder defaultEncoder = new MapEntryEncoder(1);

    @Override
    public final void a(Object value, Object target) throws IOException {
        // Kind 0 (mapEncoder) writes the entry's key, then its value; any other kind, such as
        // defaultEncoder, throws.
        switch (this.kind) {
            case 0: {
                Map.Entry entry = (Map.Entry)value;
                e_2 context = (e_2)target;
                Charset charset = MapKeys.CHARSET;
                Object key = entry.getKey();
                context.a(MapKeys.KEY, key);
                context.a(MapKeys.VALUE, entry.getValue());
                return;
            }
            default:
                // getCanonicalName may be null; String.valueOf turns that into the text "null".
                throw new b("Couldn't find encoder for type ".concat(String.valueOf(value.getClass().getCanonicalName())));
        }
    }

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }
}
