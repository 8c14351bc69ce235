/*
 * An encoder singleton that rejects every value: encode throws whatever RawLogWriter.unsupported
 * returns. Its static block registers a FieldKey binding wrapped once, with 2, around a
 * Payload(1).
 */
package app.card;

import remote.RawLogWriter;

public final class ThrowOnInvoke implements encoders.ObjectEncoder {
   public static final ThrowOnInvoke INSTANCE = new ThrowOnInvoke();

   // Nested field bindings, built once when the class loads.
   static {
      RawLogWriter.register(RawLogWriter.bind(FieldKey.class, RawLogWriter.wrap(RawLogWriter.bind(FieldKey.class, new Payload(1)), 2)));
   }

   @Override
   public final void encode(Object value, Object context) {
      throw RawLogWriter.unsupported(value);
   }
}
