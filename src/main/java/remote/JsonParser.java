/*
 * Recursive-descent JSON reader over a String, with the cursor kept in position. parseValue skips
 * whitespace, dispatches on the next character and advances position past exactly one value,
 * calling parseString for strings and object keys, expectLiteral for true, false and null, and
 * itself for array elements and object values. Every error goes through fail, which throws
 * IllegalArgumentException naming the message and the cursor, so the throw null after each fail
 * call is never reached. The two-argument constructor starts at a given offset and the
 * one-argument one at 0.
 */
package remote;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class JsonParser {
    /**
     * Declared as Object but set to a String by both constructors; every read casts it back.
     */
    public final Object input;
    /**
     * Index of the next unread character, advanced by every parse method and reported in error
     * messages.
     */
    public int position;

    public JsonParser(String input, int position) {
        Intrinsics.checkNotNull(input);
        this.input = input;
        this.position = position;
    }

    /**
     * Never returns normally and always throws, e.g. "JSON bad literal at 12".
     */
    public void fail(String message) {
        Intrinsics.checkNotNullParameter(message, "m");
        throw new IllegalArgumentException("JSON " + message + " at " + this.position);
    }

    /**
     * Checks that the input continues with the whole literal at position and moves past it; "tru"
     * fails, while "trueX" consumes "true" and leaves X for the caller to reject.
     */
    public void expectLiteral(String literal, Boolean value) {
        if (!((String) this.input).startsWith(literal, this.position)) {
            fail("bad literal");
            throw null;
        }
        this.position = literal.length() + this.position;
    }

    /**
     * Treats both Java whitespace and Unicode space characters as skippable, and stops at the
     * first other character or at the end of input.
     */
    public void skipWhitespace() {
        while (this.position < ((String) this.input).length()) {
            char charAt = ((String) this.input).charAt(this.position);
            if (!Character.isWhitespace(charAt) && !Character.isSpaceChar(charAt)) {
                return;
            }
            this.position++;
        }
    }

    /**
     * Expects position on the opening quote and skips it without checking; returns the decoded
     * text with position just past the closing quote.
     */
    public String parseString() {
        this.position++;
        StringBuilder stringBuilder = new StringBuilder();
        while (this.position < ((String) this.input).length()) {
            int escaped;
            CharSequence charSequence = (String) this.input;
            int index = this.position;
            // The cursor moves before the character is inspected, so when the closing quote is
            // found it already points beyond it.
            this.position = index + 1;
            char charAt = charSequence.charAt(index);
            if (charAt == '\"') {
                String text = stringBuilder.toString();
                Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
                return text;
            } else if (charAt != '\\') {
                stringBuilder.append(charAt);
            } else {
                CharSequence charSequence2 = (String) this.input;
                int escapeIndex = this.position;
                // Input that ends right after the backslash is an unterminated string.
                if (escapeIndex >= charSequence2.length()) break;
                this.position = escapeIndex + 1;
                char charAt2 = charSequence2.charAt(escapeIndex);
                // Escapes b, f, n, r and t become the control characters 8, 12, 10, 13 and 9.
                if (charAt2 != 'b') {
                    if (charAt2 != 'f') {
                        if (charAt2 != 'n') {
                            if (charAt2 != 'r') {
                                if (charAt2 != 't') {
                                    if (charAt2 != 'u') {
                                        // Any other escaped character, such as a quote, backslash
                                        // or slash, is kept as it is, so \q yields q.
                                        stringBuilder.append(charAt2);
                                    } else {
                                        if (this.position + 4 > ((String) this.input).length()) break;
                                        String substring = ((String) this.input).substring(this.position, this.position + 4);
                                        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                                        CharsKt.checkRadix(16);
                                        // The four hex digits become one char, e.g. 0041 gives
                                        // 'A'; non-hex digits such as 00zz make Integer.parseInt
                                        // throw NumberFormatException rather than go through fail.
                                        stringBuilder.append((char) Integer.parseInt(substring, 16));
                                        this.position += 4;
                                    }
                                } else {
                                    escaped = 9;
                                    stringBuilder.append((char) escaped);
                                }
                            } else {
                                escaped = 13;
                                stringBuilder.append((char) escaped);
                            }
                        } else {
                            escaped = 10;
                            stringBuilder.append((char) escaped);
                        }
                    } else {
                        escaped = 12;
                        stringBuilder.append((char) escaped);
                    }
                } else {
                    escaped = 8;
                    stringBuilder.append((char) escaped);
                }
            }
        }
        // Reached when the input ends before a closing quote, or in the middle of an escape.
        fail("unterminated string");
        throw null;
    }

    /**
     * Dispatches on the first non-whitespace character and leaves the cursor just past the value.
     * Anything after the value is not checked here. Results are String, ArrayList, LinkedHashMap,
     * Boolean, StringsKt.toDoubleOrNull's result, or null for JSON null.
     */
    public Serializable parseValue() {
        skipWhitespace();
        if (this.position >= ((String) this.input).length()) {
            fail("eof");
            throw null;
        }
        char charAt = ((String) this.input).charAt(this.position);
        Serializable value;
        if (charAt == '\"') {
            value = parseString();
        } else if (charAt != '[') {
            Boolean literal;
            if (charAt != 'f') {
                if (charAt != 'n') {
                    if (charAt != 't') {
                        if (charAt == '{') {
                            this.position++;
                            LinkedHashMap linkedHashMap = new LinkedHashMap();
                            skipWhitespace();
                            // An empty object, "{}" or "{ }", is handled here because the loop
                            // below requires at least one key.
                            if (this.position < ((String) this.input).length() && ((String) this.input).charAt(this.position) == '}') {
                                this.position++;
                            } else {
                                Character charAtOrNull;
                                do {
                                    skipWhitespace();
                                    charAtOrNull = StringsKt.getOrNull((String) this.input, this.position);
                                    // Keys must be strings, so {a:1} fails with "expected key".
                                    if (charAtOrNull == null || charAtOrNull.charValue() != '\"') {
                                        fail("expected key");
                                        throw null;
                                    }
                                    String key = parseString();
                                    skipWhitespace();
                                    charAtOrNull = StringsKt.getOrNull((String) this.input, this.position);
                                    // position advances even when the character is missing or
                                    // wrong, so the error reports the position one past it.
                                    this.position++;
                                    if (charAtOrNull == null || charAtOrNull.charValue() != ':') {
                                        fail("expected :");
                                        throw null;
                                    }
                                    // A duplicate key keeps the last value in the first key's
                                    // insertion slot, as LinkedHashMap.put does.
                                    linkedHashMap.put(key, parseValue());
                                    skipWhitespace();
                                    charAtOrNull = StringsKt.getOrNull((String) this.input, this.position);
                                    this.position++;
                                } while (charAtOrNull != null && charAtOrNull.charValue() == ',');
                                if (charAtOrNull == null || charAtOrNull.charValue() != '}') {
                                    fail("expected , or }");
                                    throw null;
                                }
                            }
                            value = linkedHashMap;
                        } else if (charAt == '-' || Character.isDigit(charAt)) {
                            // A number starts with a minus or a digit and runs over digits and . e
                            // E + -; the run is parsed as a double, so "1-2" or "1e" give "bad
                            // number" and 3 comes back as 3.0.
                            int start = this.position;
                            this.position++;
                            while (this.position < ((String) this.input).length() && (Character.isDigit(((String) this.input).charAt(this.position)) || StringsKt.contains(".eE+-", ((String) this.input).charAt(this.position), false))) {
                                this.position++;
                            }
                            String substring = ((String) this.input).substring(start, this.position);
                            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                            value = StringsKt.toDoubleOrNull(substring);
                            if (value == null) {
                                fail("bad number");
                                throw null;
                            }
                        } else {
                            // Any other leading character, e.g. a stray } or a letter x, fails
                            // with "unexpected 'x'".
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("unexpected '");
                            stringBuilder.append(charAt);
                            stringBuilder.append('\'');
                            fail(stringBuilder.toString());
                            throw null;
                        }
                    } else {
                        literal = Boolean.TRUE;
                        value = literal;
                        expectLiteral("true", literal);
                    }
                } else {
                    // JSON null returns Java null, which an enclosing list or map stores as an
                    // element or value.
                    value = null;
                    expectLiteral("null", null);
                }
            } else {
                literal = Boolean.FALSE;
                value = literal;
                expectLiteral("false", literal);
            }
        } else {
            this.position++;
            ArrayList arrayList = new ArrayList();
            skipWhitespace();
            // An empty array is handled before the loop, which would otherwise try to parse ] as a
            // value.
            if (this.position < ((String) this.input).length() && ((String) this.input).charAt(this.position) == ']') {
                this.position++;
            } else {
                Character charAtOrNull;
                do {
                    // A trailing comma as in [1,] makes this call fail with "unexpected ']'".
                    arrayList.add(parseValue());
                    skipWhitespace();
                    charAtOrNull = StringsKt.getOrNull((String) this.input, this.position);
                    this.position++;
                } while (charAtOrNull != null && charAtOrNull.charValue() == ',');
                if (charAtOrNull == null || charAtOrNull.charValue() != ']') {
                    fail("expected , or ]");
                    throw null;
                }
            }
            value = arrayList;
        }
        return value;
    }

    /**
     * Starts at position 0, and unlike the other constructor does not null-check str.
     */
    public JsonParser(String str) {
        this.input = str;
    }
}
