package api;

/** Stands in for Play services' Api.ApiOptions. */
public final class ApiOptions {
    public static final NoOptions NO_OPTIONS = new NoOptions();
}
