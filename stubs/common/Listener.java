package common;

/** Stands in for Play services' account accessor; GoogleApiClient names the type only. */
public interface Listener {
}
