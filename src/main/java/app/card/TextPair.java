/*
 * Parcelable pair of strings written as fields 1 and 2 inside one outer header. Reading back goes
 * through ParcelCreator with selector 11.
 */
package app.card;

import android.os.Parcel;
import android.os.Parcelable;
import googleapi.AbstractSafeParcelable;

public final class TextPair extends AbstractSafeParcelable {
    public final String first;
    public final String second;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start returned here must reach finishHeader after both strings so the record is
        // closed.
        int start = ParcelUtil.beginHeader(parcel, 20293);
        ParcelUtil.writeString(parcel, 1, this.first);
        ParcelUtil.writeString(parcel, 2, this.second);
        ParcelUtil.finishHeader(parcel, start);
    }

    public TextPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public static final Parcelable.Creator<TextPair> CREATOR = new ParcelCreator(11);
}
