package mlkit;

/** Stands in for ML Kit's Barcode: its source holds the scanned parcel. */
public final class Barcode {
    public final BarcodeSource source;

    public Barcode(BarcodeSource source) {
        this.source = source;
    }
}
