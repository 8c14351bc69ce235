package provider;

/** Stands in for Firebase components' Provider: gives a value when asked. */
public interface Supplier {
    Object get();
}
