package c0;

/** Stands in for Play services' OnSuccessListener: given a Task's result. */
public interface e_2 {
    void d(Object result);
}
