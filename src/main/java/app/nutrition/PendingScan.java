/*
 * Immutable record of a still-pending photo scan, identified by id and holding a photo reference,
 * a date string and a millisecond timestamp. The constructor rejects null strings, which lets
 * hashCode call each string's hashCode directly. toMap flattens the four fields into form
 * parameters.
 */
package app.nutrition;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/** A photo scan that is still pending. */
public final class PendingScan {
    public final String id;
    public final String photo;
    public final String date;
    public final long timeMillis;


    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PendingScan)) return false;
        PendingScan other = (PendingScan) o;
        // Value equality over all four fields: two scans with the same id but different timestamps
        // are not equal.
        return Intrinsics.areEqual(this.id, other.id)
                && Intrinsics.areEqual(this.photo, other.photo)
                && Intrinsics.areEqual(this.date, other.date)
                && this.timeMillis == other.timeMillis;
    }

    @Override public int hashCode() {
        int result = this.id.hashCode();
        result = 31 * result + this.photo.hashCode();
        result = 31 * result + this.date.hashCode();
        result = 31 * result + Long.hashCode(this.timeMillis);
        return result;
    }

    @Override public String toString() {
        return "PendingScan(id=" + this.id + ", photo=" + this.photo + ", date=" + this.date + ", timeMillis=" + this.timeMillis + ")";
    }

    public PendingScan(String id, String photo, String date, long timeMillis) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(photo, "photo");
        Intrinsics.checkNotNullParameter(date, "date");
        this.id = id;
        this.photo = photo;
        this.date = date;
        this.timeMillis = timeMillis;
    }


    public Map toMap() {
        // The timestamp goes out under the short key "t"; the other fields use their own names.
        return MapsKt.mapOf(new Pair[] {
                new Pair("id", id),
                new Pair("photo", photo),
                new Pair("date", date),
                new Pair("t", timeMillis)});
    }
}
