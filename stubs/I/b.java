package I;

/** Stands in for Play services' Api.ApiOptions: a is NO_OPTIONS. */
public final class b {
    public static final a_2 a = new a_2();
}
