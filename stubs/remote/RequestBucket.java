package remote;

/** Stands in for Play services' record of a registered listener; callers only store and remove it. */
public final class RequestBucket {
}
