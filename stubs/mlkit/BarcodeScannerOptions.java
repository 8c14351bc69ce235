package mlkit;

/** Stands in for ML Kit's GmsBarcodeScannerOptions: the mask of barcode formats asked for. */
public final class BarcodeScannerOptions {
    public final int formats;

    public BarcodeScannerOptions(int formats) {
        this.formats = formats;
    }
}
