package c0;

/** Stands in for Play services' OnFailureListener: given a failed Task's exception. */
public interface d_2 {
    void b(Exception exception);
}
