package mlkit;

/** Stands in for ML Kit's app-wide component handed to each client ServiceFactory builds; none of its members are used. */
public final class ComponentStore {
}
