/*
 * Encoder singleton whose handle always throws the exception built by
 * DescriptorBuilder.unsupported for its first argument, so it can never encode a value.
 */
package app.card;

import encoders.Encoder;
import remote.DescriptorBuilder;

public final class ThrowingHandlerC implements Encoder {
	public static final ThrowingHandlerC INSTANCE = new ThrowingHandlerC();

	// Runs the nested annotate/withTag chain for tags 1 to 5; the result is not kept.
	static {
		DescriptorBuilder.build(DescriptorBuilder.annotate(ProtoField.class,
				DescriptorBuilder.withTag(DescriptorBuilder.annotate(ProtoField.class,
				DescriptorBuilder.withTag(DescriptorBuilder.annotate(ProtoField.class,
				DescriptorBuilder.withTag(DescriptorBuilder.annotate(ProtoField.class,
				DescriptorBuilder.withTag(DescriptorBuilder.annotate(ProtoField.class, new TagValue(1)), 2)), 3)), 4)), 5)));
	}

	@Override
	public void handle(Object obj, Object obj2) {
		// The second argument is ignored; this method never returns normally.
		throw DescriptorBuilder.unsupported(obj);
	}
}
