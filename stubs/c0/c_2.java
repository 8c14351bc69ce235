package c0;

/** Stands in for Play services' OnCompleteListener: given the Task once it ends either way. */
public interface c_2 {
    void d(l_2 task);
}
