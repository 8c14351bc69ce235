/*
 * Encoder singleton whose handle always throws DescriptorBuilder.unsupported for the object passed
 * in; loading the class runs the static descriptor chain once.
 */
package app.card;

import encoders.Encoder;
import remote.DescriptorBuilder;

public final class ThrowingHandlerF implements Encoder {
	public static final ThrowingHandlerF INSTANCE = new ThrowingHandlerF();

	// Runs the nested annotate/withTag chain for tags 1 to 6; the result is not kept.
	static {
		DescriptorBuilder.build(DescriptorBuilder.annotate(ProtoField.class,
				DescriptorBuilder.withTag(DescriptorBuilder.annotate(ProtoField.class,
				DescriptorBuilder.withTag(DescriptorBuilder.annotate(ProtoField.class,
				DescriptorBuilder.withTag(DescriptorBuilder.annotate(ProtoField.class,
				DescriptorBuilder.withTag(DescriptorBuilder.annotate(ProtoField.class,
				DescriptorBuilder.withTag(DescriptorBuilder.annotate(ProtoField.class, new TagValue(1)), 2)), 3)), 4)), 5)), 6)));
	}

	@Override
	public void handle(Object obj, Object obj2) {
		// handle ignores its second argument and never completes normally, so any caller must
		// expect an exception here.
		throw DescriptorBuilder.unsupported(obj);
	}
}
