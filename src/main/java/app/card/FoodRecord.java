/*
 * Holds one parcelable food record and writes it in the safe-parcelable layout. An outer header
 * comes first, then each field under its own numbered id from 1 to 15, and finishing the outer
 * header closes the record. Reading back goes through the shared ParcelCreator with selector 1, so
 * the field ids written here must stay in step with that reader. Nested values such as nutrients,
 * tags and measure are parcelables written as sub-objects under their ids.
 */
package app.card;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import googleapi.AbstractSafeParcelable;

public final class FoodRecord extends AbstractSafeParcelable {
    public final Extras extras;
    public final Flags flags;
    public final byte[] image;
    public final Meta meta;
    public final String name;
    public final String nameHi;
    public final Origin origin;
    public final Point[] points;
    public final int quantity;
    public final Source source;
    public final TextPair textPair;
    public final Nutrients nutrients;
    public final Tags tags;
    public final MeasureRecord measure;
    public final int id;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position returned here must be passed to finishHeader after the last field so
        // the whole record is closed.
        int start = ParcelUtil.beginHeader(parcel, 20293);
        // An int field is written as an explicit header for its id followed by the raw value.
        // quantity uses the same two-step pattern as field 6.
        ParcelUtil.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.id);
        ParcelUtil.writeString(parcel, 2, this.name);
        ParcelUtil.writeString(parcel, 3, this.nameHi);
        // Field 4 is written only when image is non-null, so a null image is simply absent from
        // the parcel. Otherwise a nested header pair wraps the raw bytes.
        if (this.image != null) {
            int imageStart = ParcelUtil.beginHeader(parcel, 4);
            parcel.writeByteArray(this.image);
            ParcelUtil.finishHeader(parcel, imageStart);
        }
        // The points array and fields 7 to 15 are written in fixed id order, each with the
        // caller's flags passed on.
        ParcelUtil.writeTypedArray(parcel, 5, this.points, flags);
        ParcelUtil.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.quantity);
        ParcelUtil.writeParcelable(parcel, 7, this.nutrients, flags);
        ParcelUtil.writeParcelable(parcel, 8, this.tags, flags);
        ParcelUtil.writeParcelable(parcel, 9, this.extras, flags);
        ParcelUtil.writeParcelable(parcel, 10, this.measure, flags);
        ParcelUtil.writeParcelable(parcel, 11, this.textPair, flags);
        ParcelUtil.writeParcelable(parcel, 12, this.meta, flags);
        ParcelUtil.writeParcelable(parcel, 13, this.source, flags);
        ParcelUtil.writeParcelable(parcel, 14, this.origin, flags);
        ParcelUtil.writeParcelable(parcel, 15, this.flags, flags);
        ParcelUtil.finishHeader(parcel, start);
    }

    /**
     * Assigns each argument directly, so the image and points arrays are shared with the caller
     * rather than copied.
     */
    public FoodRecord(int id, String name, String nameHi, byte[] image, Point[] points, int quantity, Nutrients nutrients, Tags tags, Extras extras, MeasureRecord measure, TextPair textPair, Meta meta, Source source, Origin origin, Flags flags) {
        this.id = id;
        this.name = name;
        this.nameHi = nameHi;
        this.image = image;
        this.points = points;
        this.quantity = quantity;
        this.nutrients = nutrients;
        this.tags = tags;
        this.extras = extras;
        this.measure = measure;
        this.textPair = textPair;
        this.meta = meta;
        this.source = source;
        this.origin = origin;
        this.flags = flags;
    }

    /**
     * Reading is delegated to ParcelCreator with selector 1. The same creator class serves
     * TextPair with 11 and MeasureRecord with 12.
     */
    public static final Parcelable.Creator<FoodRecord> CREATOR = new ParcelCreator(1);
}
