package app.card;

import encoders.Encoder;
import remote.DescriptorBuilder;

/**
 * An Encoder whose handle always throws. Callers use the shared INSTANCE.
 */
public final class ThrowingHandlerB implements Encoder {
	public static final ThrowingHandlerB INSTANCE = new ThrowingHandlerB();

	// Runs the nested annotate/withTag chain for tags 1 to 2; the result is not kept.
	static {
		DescriptorBuilder.build(DescriptorBuilder.annotate(ProtoField.class,
				DescriptorBuilder.withTag(DescriptorBuilder.annotate(ProtoField.class, new TagValue(1)), 2)));
	}

	@Override
	public void handle(Object obj, Object obj2) {
		// Always throws; the second argument is unused.
		throw DescriptorBuilder.unsupported(obj);
	}
}
