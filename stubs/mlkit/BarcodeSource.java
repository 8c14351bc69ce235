package mlkit;

import app.card.FoodRecord;

/**
 * Stands in for ML Kit's barcode source of a code-scanner result: the barcode parcel, which the
 * app's app.card.FoodRecord is (name the display value, nameHi the raw value).
 */
public final class BarcodeSource {
    public final FoodRecord parcel;

    public BarcodeSource(FoodRecord parcel) {
        this.parcel = parcel;
    }
}
