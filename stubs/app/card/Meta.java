package app.card;

import android.os.Parcel;
import android.os.Parcelable;
import googleapi.AbstractSafeParcelable;

/**
 * Stands in for one of the code scanner's barcode detail parcels, FoodRecord's field 12. Nothing
 * reads its contents, so it carries none: it writes an empty object.
 */
public final class Meta extends AbstractSafeParcelable {
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.finishHeader(parcel, ParcelUtil.beginHeader(parcel, 20293));
    }

    public static final Parcelable.Creator<Meta> CREATOR = new ParcelCreator(5);
}
