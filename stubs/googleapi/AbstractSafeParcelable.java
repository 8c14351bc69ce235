package googleapi;

import android.os.Parcelable;

/**
 * Stands in for Play services' AbstractSafeParcelable, the base of its parcel classes (written by
 * ParcelUtil): none of them carries file descriptors.
 */
public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
