package runtime;

import transport.Encoding;
import transport.Transformer;

/** Stands in for Firebase data-transport's Transport: where and how one kind of event is sent. */
public final class TransportConfig {
    public Destination destination;
    public Transformer encoder;
    public Encoding encoding;
    public TransportFactory factory;

    public TransportConfig(Destination destination, Transformer encoder, Encoding encoding, TransportFactory factory) {
        this.destination = destination;
        this.encoder = encoder;
        this.encoding = encoding;
        this.factory = factory;
    }
}
