package transport;

/** Stands in for Firebase data-transport's Transformer: turns a payload into the bytes sent. */
public interface Transformer {
    Object transform(Object value);
}
