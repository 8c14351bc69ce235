package events;

import java.util.Map;
import runtime.EventPayload;
import runtime.LogEvent;

/** Stands in for Firebase data-transport's EventInternal.Builder. */
public final class EventBuilder {
    public Map attributes;
    public long eventTime;
    public long uptime;
    public String sdkName;
    public EventPayload payload;
    public Integer code;

    /**
     * Builds without the real builder's missing-field check.
     */
    public LogEvent build() {
        return new LogEvent(this);
    }
}
