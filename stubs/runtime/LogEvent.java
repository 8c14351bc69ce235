package runtime;

import events.EventBuilder;
import java.util.Map;

/** Stands in for Firebase data-transport's EventInternal: one event as queued for its backend. */
public final class LogEvent {
    public final Map attributes;
    public final long eventTime;
    public final long uptime;
    public final String sdkName;
    public final EventPayload payload;
    public final Integer code;

    public LogEvent(EventBuilder builder) {
        attributes = builder.attributes;
        eventTime = builder.eventTime;
        uptime = builder.uptime;
        sdkName = builder.sdkName;
        payload = builder.payload;
        code = builder.code;
    }
}
