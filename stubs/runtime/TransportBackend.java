package runtime;

import app.card.LogDelivery;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stands in for Firebase data-transport's backend (the uploader): it keeps what is handed to it. */
public final class TransportBackend {
    public final List<LogDelivery> received = Collections.synchronizedList(new ArrayList<>());
}
