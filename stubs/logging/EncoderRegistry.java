package logging;

import policy.EventPolicy;
import priority.Priority;
import runtime.Destination;
import runtime.TransportConfig;
import runtime.TransportFactory;
import transport.Encoding;
import transport.Transformer;

/**
 * Stands in for two pieces ML Kit's logging has under this name: Firebase data-transport's
 * TransportFactory for one destination (encoderFor gives a transport for an encoding the
 * destination takes), and the log message builder whose sink takes the event part.
 */
public final class EncoderRegistry {
    public final EventPolicy policy;
    public final TransportFactory runtime;
    public Object sink;

    public EncoderRegistry(EventPolicy policy, TransportFactory runtime) {
        this.policy = policy;
        this.runtime = runtime;
    }

    public TransportConfig encoderFor(Encoding encoding, Transformer transformer) {
        if (!EventPolicy.ALLOWED.contains(encoding)) {
            throw new IllegalArgumentException(encoding + " is not supported by this factory. Supported encodings are: " + EventPolicy.ALLOWED + ".");
        }
        return new TransportConfig(new Destination(policy.name, policy.options, Priority.DEFAULT), transformer, encoding, runtime);
    }
}
