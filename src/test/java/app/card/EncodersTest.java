/*
 * Checks two pieces of the protobuf-style encoding. First, MapEntryEncoder writes one map entry
 * through MapKeys into a CodedOutputStream, and a ProtoWriterConfig with no matching encoder
 * refuses a plain Object. Second, loading each generated encoder class appends a descriptor of its
 * field tags and annotation to EncoderRegistry.registered.
 */
package app.card;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.google.protobuf.CodedOutputStream;
import encoders.EncodingException;
import java.io.ByteArrayOutputStream;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import remote.EncoderRegistry;

public class EncodersTest {

    /** A map entry is written as its key (field 1) then its value (field 2); the fallback refuses. */
    @Test
    public void mapEntryEncoderWritesKeyAndValue() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The stream buffers, so the flush before toByteArray is what moves the written bytes into
        // the array.
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        MapEntryEncoder.mapEncoder.encode(new AbstractMap.SimpleEntry<>("kcal", 250), new MapKeys(out, new HashMap(), MapEntryEncoder.defaultEncoder));
        out.flush();
        assertArrayEquals(new byte[] {0x0a, 4, 'k', 'c', 'a', 'l', 0x10, (byte) 0xfa, 0x01}, bytes.toByteArray());
        EncodingException refused = assertThrows(EncodingException.class, () -> new ProtoWriterConfig().encode(new Object()));
        assertEquals("Couldn't find encoder for type java.lang.Object", refused.getMessage());
    }

    /** Each family's static block registers its field numbers; invoking one throws. */
    @Test
    public void loadingAGeneratedEncoderRegistersItsFields() throws Exception {
        // This is the live list: each Class.forName below runs a static block that appends to it,
        // so the last element is the descriptor just added; a class already loaded earlier would
        // add nothing here.
        List<EncoderRegistry.Descriptor> registered = EncoderRegistry.registered;
        Class.forName("app.card.ThrowingEncoderEleven");
        assertArrayEquals(new int[] {1, 2, 4, 5, 6}, registered.get(registered.size() - 1).tags);
        assertSame(CardMessage.class, registered.get(registered.size() - 1).annotation);
        Class.forName("app.card.ThrowOnInvokeDeep");
        assertArrayEquals(new int[] {1, 2, 3, 4, 5}, registered.get(registered.size() - 1).tags);
        Class.forName("app.card.ThrowingHandlerD");
        assertArrayEquals(new int[] {1, 2, 3}, registered.get(registered.size() - 1).tags);
        // Both calls pass a null second argument; the assertion holds only because encode throws
        // EncodingException for these classes.
        assertThrows(EncodingException.class, () -> ThrowingEncoderEleven.INSTANCE.encode("meal", null));
        assertThrows(EncodingException.class, () -> ThrowingHandlerD.INSTANCE.encode("meal", null));
    }
}
