package components;

/** Stands in for Firebase components' ComponentRegistrar, the type a registrar class must have. */
public interface Registrar {
}
