package support;

/** Stands in for Play services' sign-out callbacks; GoogleApiClient names the type only. */
public interface ServiceConnection {
}
