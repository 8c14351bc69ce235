package common;

/** Stands in for Play services' connection progress callbacks; GoogleApiClient names the type only. */
public interface Callbacks {
}
