package app.card;

import logging.EncoderRegistry;

/** Stands in for ML Kit's built log message: the parts its builder (the registry) was given. */
public final class ProtoOutput {
    public final EncoderRegistry registry;

    public ProtoOutput(EncoderRegistry registry) {
        this.registry = registry;
    }
}
