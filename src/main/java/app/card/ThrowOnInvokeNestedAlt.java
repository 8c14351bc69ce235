/*
 * An encoder singleton whose encode always throws whatever RawLogWriter.unsupported returns for
 * the value. Its static block registers FieldKey bindings nested three deep, wrapped with 2 and
 * then 3 around a Payload(1).
 */
package app.card;

import remote.RawLogWriter;

public final class ThrowOnInvokeNestedAlt implements encoders.ObjectEncoder {
   public static final ThrowOnInvokeNestedAlt INSTANCE = new ThrowOnInvokeNestedAlt();

   // Nested field bindings, built once when the class loads.
   static {
      RawLogWriter.register(RawLogWriter.bind(FieldKey.class, RawLogWriter.wrap(RawLogWriter.bind(FieldKey.class, RawLogWriter.wrap(RawLogWriter.bind(FieldKey.class, new Payload(1)), 2)), 3)));
   }

   @Override
   public final void encode(Object value, Object context) {
      throw RawLogWriter.unsupported(value);
   }
}
