package n0;

/** Stands in for ML Kit's MlKitException: a failure with ML Kit's error code a. */
public final class a_2 extends Exception {
    public final int a;

    public a_2(int code, String message) {
        super(message);
        this.a = code;
    }
}
