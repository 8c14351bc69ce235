package I;

/** Stands in for Play services' Api.ApiOptions.NoOptions: a client made without options. */
public final class a_2 {
}
