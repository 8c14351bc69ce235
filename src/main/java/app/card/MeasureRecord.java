/*
 * Parcelable holding a name, a label and an int amount, written as fields 1, 2 and 3 inside one
 * outer header. Reading back goes through ParcelCreator with selector 12.
 */
package app.card;

import android.os.Parcel;
import android.os.Parcelable;
import googleapi.AbstractSafeParcelable;

public final class MeasureRecord extends AbstractSafeParcelable {
    public final String label;
    public final String name;
    public final int amount;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelUtil.beginHeader(parcel, 20293);
        ParcelUtil.writeString(parcel, 1, this.name);
        ParcelUtil.writeString(parcel, 2, this.label);
        // As in FoodRecord, the int field gets an explicit header for id 3, followed by the raw
        // value.
        ParcelUtil.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.amount);
        ParcelUtil.finishHeader(parcel, start);
    }

    public MeasureRecord(String name, String label, int amount) {
        this.name = name;
        this.label = label;
        this.amount = amount;
    }

    public static final Parcelable.Creator<MeasureRecord> CREATOR = new ParcelCreator(12);
}
