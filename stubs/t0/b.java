package t0;

import app.card.FoodRecord;

/**
 * Stands in for ML Kit's barcode source of a code-scanner result: b is the barcode parcel, which
 * the app's app.card.FoodRecord is (name the display value, nameHi the raw value).
 */
public final class b {
    public final FoodRecord b;

    public b(FoodRecord parcel) {
        this.b = parcel;
    }
}
