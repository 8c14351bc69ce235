/*
 * An encoder singleton that rejects every value: encode throws whatever RawLogWriter.unsupported
 * returns for it. Its static block registers FieldKey bindings nested five deep, wrapped with 2,
 * 3, 4 and then 5, from the Payload(1) outward.
 */
package app.card;

import remote.RawLogWriter;

public final class ThrowOnInvokeDeep implements encoders.ObjectEncoder {
   public static final ThrowOnInvokeDeep INSTANCE = new ThrowOnInvokeDeep();

   // Nested field bindings, built once when the class loads.
   static {
      RawLogWriter.register(RawLogWriter.bind(FieldKey.class, RawLogWriter.wrap(RawLogWriter.bind(FieldKey.class, RawLogWriter.wrap(RawLogWriter.bind(FieldKey.class, RawLogWriter.wrap(RawLogWriter.bind(FieldKey.class, RawLogWriter.wrap(RawLogWriter.bind(FieldKey.class, new Payload(1)), 2)), 3)), 4)), 5)));
   }

   @Override
   public final void encode(Object value, Object context) {
      throw RawLogWriter.unsupported(value);
   }
}
