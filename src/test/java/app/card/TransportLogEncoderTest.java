/*
 * Robolectric tests of the logging transport path. TransportLogEncoder turns a Result into a
 * proto-encoded LogEvent and sends it through TransportFactory's dispatcher to the "cct" backend.
 * The helper delivered() waits for the dispatcher's executor before reading what that backend
 * kept. SwitchingSupplier gives a json or proto TransportConfig, or instantiates a registrar by
 * class name, depending on its kind. ServiceFactory hands back one cached instance per key.
 */
package app.card;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import app.component.ComponentFactory;
import app.component.ComponentRequest;
import components.RegistrationException;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import logging.Result;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import policy.EventPolicy;
import priority.Priority;
import runtime.Destination;
import runtime.LogEvent;
import runtime.TransportConfig;
import runtime.TransportFactory;
import transport.Encoding;

@RunWith(RobolectricTestRunner.class)
public class TransportLogEncoderTest {

    /**
     * An empty registrar that SwitchingSupplier kind 2 can instantiate from its class name.
     */
    public static final class Registrar implements components.Registrar {
    }

    /** What the "cct" backend stand-in keeps, once every send queued so far has run. */
    private static List<LogDelivery> delivered(TransportFactory runtime) throws Exception {
        // A no-op task queued behind the sends; done.get returns once it has run and throws a
        // TimeoutException after 5 seconds.
        FutureTask<Object> done = new FutureTask<>(() -> null);
        runtime.dispatcher.executor.execute(done);
        done.get(5, TimeUnit.SECONDS);
        return runtime.dispatcher.backends.get("cct").received;
    }

    /** A result goes out as FIREBASE_ML_SDK at VERY_LOW, timed at send, its event proto-encoded. */
    @Test
    public void encodeAndSendDeliversTheEncodedEvent() throws Exception {
        TransportLogEncoder encoder = new TransportLogEncoder(RuntimeEnvironment.getApplication(), null);
        // The factory is a shared instance, so earlier tests may already have deliveries on
        // record; the checks read only the last entry.
        TransportFactory runtime = TransportFactory.instance();
        EventRecord event = new EventRecord();
        event.ended = true;
        event.complete = true;
        // The timestamp is taken before the send so that eventTime can be bounded on both sides.
        long before = System.currentTimeMillis();
        encoder.encodeAndSend(new Result(event, runtime.createRegistry(EventPolicy.DEFAULT)));
        List<LogDelivery> kept = delivered(runtime);
        LogDelivery delivery = kept.get(kept.size() - 1);
        assertEquals("cct", delivery.destination.backendName);
        assertEquals(Priority.VERY_LOW, delivery.destination.priority);
        LogEvent sent = delivery.event;
        assertEquals("FIREBASE_ML_SDK", sent.sdkName);
        assertTrue(sent.eventTime >= before && sent.eventTime <= System.currentTimeMillis());
        // Uptime comes from the elapsed-realtime clock, so it must be positive and no later than a
        // fresh reading.
        assertTrue(sent.uptime > 0 && sent.uptime <= SystemClock.elapsedRealtime());
        assertEquals(new Encoding("proto"), sent.payload.encoding);
        // The message's event part (field 1) holds both flags (fields 1, 2), reset before encoding.
        assertArrayEquals(new byte[] {0x0a, 4, 0x08, 0, 0x10, 0}, sent.payload.bytes);
    }

    @Test
    public void aMissingBackendNameFailsBeforeAnythingIsQueued() throws Exception {
        TransportLogEncoder encoder = new TransportLogEncoder(RuntimeEnvironment.getApplication(), null);
        TransportFactory runtime = TransportFactory.instance();
        ((TransportConfig) encoder.transport.get()).destination = new Destination(null, null, Priority.DEFAULT);
        // The count is taken after a drain, so a send queued by a failing call would show up as
        // one more delivery.
        int before = delivered(runtime).size();
        Result result = new Result(new EventRecord(), runtime.createRegistry(EventPolicy.DEFAULT));
        // The null backend name is caught during encodeAndSend itself, and the unchanged count
        // below shows nothing reached the executor.
        NullPointerException e = assertThrows(NullPointerException.class, () -> encoder.encodeAndSend(result));
        assertEquals("Null backendName", e.getMessage());
        assertEquals(before, delivered(runtime).size());
    }

    @Test
    public void switchingSupplierGivesTransportsAndRegistrars() {
        // The factory is initialized before instance() is used to build the registry that the
        // suppliers wrap.
        TransportFactory.initialize(RuntimeEnvironment.getApplication());
        logging.EncoderRegistry registry = TransportFactory.instance().createRegistry(EventPolicy.DEFAULT);
        // Kind 0 gives the json transport and kind 1 the proto transport, each tied to its shared
        // Codec constant.
        TransportConfig json = (TransportConfig) new SwitchingSupplier(0, registry).get();
        assertEquals(new Encoding("json"), json.encoding);
        assertSame(Codec.JSON, json.encoder);
        TransportConfig proto = (TransportConfig) new SwitchingSupplier(1, registry).get();
        assertEquals(new Encoding("proto"), proto.encoding);
        assertSame(Codec.PROTO, proto.encoder);
        // Kind 2 takes a class name in place of a registry and returns a new instance of that
        // class.
        assertTrue(new SwitchingSupplier(2, Registrar.class.getName()).get() instanceof Registrar);
        // A class that isn't a registrar is refused; a missing one is only logged.
        assertThrows(RegistrationException.class, () -> new SwitchingSupplier(2, "java.lang.String").get());
        // A class name that cannot be found yields null rather than an exception.
        assertNull(new SwitchingSupplier(2, "app.card.NoSuchRegistrar").get());
    }

    @Test
    public void serviceFactoryBuildsOneInstancePerKey() {
        // The ML Kit context is set up before the factory is asked for clients.
        mlkit.MlKitContext.initialize(RuntimeEnvironment.getApplication());
        ServiceFactory clients = new ServiceFactory(0);
        // Kind 0 caches by key contents: a second ServiceKey with the same name returns the same
        // client, and a different name returns a new one.
        ServiceClient client = (ServiceClient) clients.getOrCreate(new ServiceKey("barcode"));
        assertSame(client, clients.getOrCreate(new ServiceKey("barcode")));
        assertEquals("barcode", client.config.key.name);
        assertNotSame(client, clients.getOrCreate(new ServiceKey("text")));
        ServiceFactory loggers = new ServiceFactory(1);
        ComponentRequest request = new ComponentRequest();
        // Kind 1 is asked twice with the same request object and must return the same
        // ComponentFactory both times.
        Object logger = loggers.getOrCreate(request);
        assertTrue(logger instanceof ComponentFactory);
        assertSame(logger, loggers.getOrCreate(request));
    }
}
