package googleapi;

/**
 * Stands in for Play services' Feature: a named, versioned capability an API call needs from the
 * Play services app.
 */
public final class Feature {
    public final String name;
    public final long version;

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
