package u0;

/** Stands in for ML Kit's GmsBarcodeScannerOptions: a is the mask of barcode formats asked for. */
public final class a_2 {
    public final int a;

    public a_2(int formats) {
        this.a = formats;
    }
}
