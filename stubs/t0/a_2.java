package t0;

/** Stands in for ML Kit's Barcode: a is its source, which holds the scanned parcel. */
public final class a_2 {
    public final b a;

    public a_2(b source) {
        this.a = source;
    }
}
