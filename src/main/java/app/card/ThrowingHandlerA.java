package app.card;

import encoders.Encoder;
import remote.DescriptorBuilder;

/**
 * An Encoder whose handle always throws. Callers use the shared INSTANCE.
 */
public final class ThrowingHandlerA implements Encoder {
	public static final ThrowingHandlerA INSTANCE = new ThrowingHandlerA();

	// Runs the nested annotate/withTag chain for tags 1 to 3; the result is not kept.
	static {
		DescriptorBuilder.build(DescriptorBuilder.annotate(ProtoField.class,
				DescriptorBuilder.withTag(DescriptorBuilder.annotate(ProtoField.class,
				DescriptorBuilder.withTag(DescriptorBuilder.annotate(ProtoField.class, new TagValue(1)), 2)), 3)));
	}

	@Override
	public void handle(Object obj, Object obj2) {
		// Always throws for the first argument; the second argument is ignored.
		throw DescriptorBuilder.unsupported(obj);
	}
}
