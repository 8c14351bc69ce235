package components;

/** Stands in for Firebase components' InvalidRegistrarException: a registrar class that can't be used. */
public final class RegistrationException extends RuntimeException {
    public RegistrationException(String message) {
        super(message);
    }

    public RegistrationException(String message, Throwable cause) {
        super(message, cause);
    }
}
