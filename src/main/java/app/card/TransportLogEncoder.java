/*
 * Encodes a logging Result as proto bytes and hands it to a transport dispatcher for delivery on
 * an executor. The constructor initializes the transport factory with the context, builds a
 * registry from it, and wraps a proto encoder supplier in a Lazy. encodeAndSend takes the config
 * from that Lazy, makes a SinkAdapter around the result's event the sink of the result's registry,
 * serializes through a ProtoOutput on that registry, then wraps the bytes in a LogEvent stamped
 * with wall-clock and uptime times. Sending happens in a LogDelivery task on the dispatcher's
 * executor rather than on the calling thread.
 */
package app.card;

import android.content.Context;

import logging.EncoderRegistry;
import logging.Result;
import events.EventBuilder;
import components.Lazy;
import transport.Encoding;
import transport.EncodedBytes;
import priority.Priority;
import transport.Transformer;
import policy.EventPolicy;
import runtime.Destination;
import runtime.EventPayload;
import runtime.LogEvent;
import runtime.TransportConfig;
import runtime.TransportFactory;
import scheduling.Dispatcher;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class TransportLogEncoder implements LogTransport {
    public final LogSink sink;
    public final Lazy transport;

    public TransportLogEncoder(Context ctx, LogSink sink) {
        this.sink = sink;
        EventPolicy policy = EventPolicy.DEFAULT;
        // initialize must run before instance(), which supplies the registry used below.
        TransportFactory.initialize(ctx);
        EncoderRegistry registry = TransportFactory.instance().createRegistry(policy);

        if (EventPolicy.ALLOWED.contains(new Encoding("json"))) {
            new Lazy(new SwitchingSupplier(0, registry));
        }
        // Kind 1 selects the proto encoder; encodeAndSend obtains it through this Lazy's get().
        transport = new Lazy(new SwitchingSupplier(1, registry));
    }

    @Override
    public void encodeAndSend(Result result) {
        // The supplied value is cast to TransportConfig, so the encoder from the registry must be
        // one.
        TransportConfig config = (TransportConfig) this.transport.get();

        EventRecord event = (EventRecord) result.event;
        // Both flags are cleared on the result's own event object before it is encoded.
        event.ended = false;
        event.complete = false;
        SinkAdapter adapter = new SinkAdapter(event);

        EncoderRegistry registry = (EncoderRegistry) result.registry;
        // The adapter becomes the registry's sink; the ProtoOutput below is built from this same
        // registry.
        registry.sink = adapter;

        byte[] payload;
        try {
            Codec.init();
            try {
                ProtoOutput writer = new ProtoOutput(registry);
                ProtoWriterConfig builder = new ProtoWriterConfig();
                Codec.DEFAULT.configure(builder);
                // The encoder maps are copied into a fresh config, so encoding works on its own
                // snapshot of what Codec.DEFAULT configured.
                payload = new ProtoWriterConfig(
                        new HashMap(builder.objectEncoders),
                        new HashMap(builder.valueEncoders),
                        builder.fallbackEncoder)
                        .encode(writer);
            } catch (UnsupportedEncodingException e) {
                throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
            }
        } catch (UnsupportedEncodingException e2) {
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e2);
        }

        EncodedBytes encoded = new EncodedBytes(payload);

        Destination dest = config.destination;
        Transformer transformer = config.encoder;
        Encoding encoding = config.encoding;
        TransportFactory factory = config.factory;

        String name = dest.backendName;
        // A missing backend name fails with NullPointerException before any event is built.
        if (name == null)
            throw new NullPointerException("Null backendName");

        // Same backend name and options, but priority is set to VERY_LOW.
        Destination finalDest = new Destination(name, dest.options, Priority.VERY_LOW);

        EventBuilder eb = new EventBuilder();
        eb.attributes = new HashMap<>();
        eb.eventTime = factory.wallClock.now();
        eb.uptime = factory.uptimeClock.now();
        eb.sdkName = "FIREBASE_ML_SDK";
        // The encoded bytes pass through the config's transformer before being paired with the
        // config's encoding.
        eb.payload = new EventPayload(encoding, (byte[]) transformer.transform(encoded.bytes));
        eb.code = null;

        LogEvent logEvent = eb.build();
        Dispatcher dispatcher = (Dispatcher) factory.dispatcher;

        LogDelivery task = new LogDelivery(dispatcher, finalDest, logEvent);
        // The delivery task runs on the executor, so this method returns before sending and
        // exceptions thrown there do not reach the caller.
        dispatcher.executor.execute(task);
    }
}
