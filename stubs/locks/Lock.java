package locks;

/**
 * Stands in for Play services' ApiExceptionMapper, the default settings' mapper from a failed
 * Status to an exception. WriteOperation maps the Status itself and only requires one to be given,
 * so the mapper has no members here.
 */
public final class Lock {
}
