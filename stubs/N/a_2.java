package N;

/**
 * Stands in for Play services' ModuleAvailabilityResponse: a is the availability status (0
 * already available, 2 unknown module), b whether every requested module is installed.
 */
public final class a_2 {
    public final int a;
    public final boolean b;

    public a_2(int status, boolean available) {
        this.a = status;
        this.b = available;
    }
}
