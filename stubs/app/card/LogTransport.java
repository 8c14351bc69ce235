package app.card;

import logging.Result;

/** Stands in for ML Kit's log transport: sends one logging result. */
public interface LogTransport {
    void encodeAndSend(Result result);
}
