package api;

/** Stands in for Play services' Api: the descriptor a client is made for, by its name. */
public final class Api {
    public final String name;

    public Api(String name) {
        this.name = name;
    }
}
