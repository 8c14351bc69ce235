package api;

/** Stands in for Play services' Api.ApiOptions.NoOptions: a client made without options. */
public final class NoOptions {
}
