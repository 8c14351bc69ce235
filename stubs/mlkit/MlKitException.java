package mlkit;

/** Stands in for ML Kit's MlKitException: a failure with ML Kit's error code. */
public final class MlKitException extends Exception {
    public final int errorCode;

    public MlKitException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
