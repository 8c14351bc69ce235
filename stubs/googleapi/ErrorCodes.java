package googleapi;

/** Stands in for Play services' client constants. */
public final class ErrorCodes {
    // The least Play services version the client library needs (Play services' own figure).
    public static final int defaultCode = 12451000;
}
