package remote;

/** Stands in for Play services' ListenerHolder key of a registered listener; callers name the type only. */
public final class ListenerHolder {
}
