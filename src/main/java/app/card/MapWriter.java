package app.card;

import java.util.Map;

/**
 * Writes maps, lists, strings, numbers, booleans and null as JSON: the counterpart of
 * remote.JsonParser, which reads every file this writes.
 */
public abstract class MapWriter {
    public static void write(StringBuilder out, Object value) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof String) {
            out.append('"');
            String text = (String) value;
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (c == '"' || c == '\\') {
                    out.append('\\').append(c);
                } else if (c < ' ') {
                    // Control characters go out as four-digit unicode escapes, which the parser reads back.
                    out.append(String.format("\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
            }
            out.append('"');
        } else if (value instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Object entry : ((Map) value).entrySet()) {
                if (!first) out.append(',');
                first = false;
                write(out, String.valueOf(((Map.Entry) entry).getKey()));
                out.append(':');
                write(out, ((Map.Entry) entry).getValue());
            }
            out.append('}');
        } else if (value instanceof Iterable) {
            out.append('[');
            boolean first = true;
            for (Object item : (Iterable) value) {
                if (!first) out.append(',');
                first = false;
                write(out, item);
            }
            out.append(']');
        } else {
            // Numbers and booleans: String.valueOf gives JSON the parser reads (1.0E10 included).
            out.append(String.valueOf(value));
        }
    }
}
