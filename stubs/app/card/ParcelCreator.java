package app.card;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for Play services' generated creators of the code scanner's barcode parcels, one class
 * for all of them as the shrunk code has it; variant: 1 FoodRecord, 2 to 8 its detail records
 * (Nutrients, Tags, Extras, Meta, Source, Origin, Flags), 11 TextPair, 12 MeasureRecord. Reads what
 * ParcelUtil wrote: the object header, then the fields by number, skipping numbers it does not know.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int variant;

    public ParcelCreator(int variant) {
        this.variant = variant;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Unlike Play services' reader, which checks only the low 16 bits for 20293 and also
        // accepts a short size packed into the header, this stub demands the long form 0xFFFF0000
        // | 20293 with the size in the next int.
        if (parcel.readInt() != (0xFFFF0000 | 20293)) {
            throw new IllegalArgumentException("Expected object header at " + (parcel.dataPosition() - 4));
        }
        int size = parcel.readInt();
        int end = parcel.dataPosition() + size;
        if (size < 0 || end > parcel.dataSize()) {
            throw new IllegalArgumentException("Size read is invalid end=" + end);
        }
        // The highest field number this variant knows; the detail records know none.
        int known = variant == 1 ? 15 : variant == 11 ? 2 : variant == 12 ? 3 : 0;
        Object[] fields = new Object[16];
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int id = header & 0xFFFF;
            int fieldSize = (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
            int start = parcel.dataPosition();
            if (id >= 1 && id <= known) {
                fields[id] = readField(parcel, id);
            }
            parcel.setDataPosition(start + fieldSize);
        }
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
        switch (variant) {
            case 1:
                return new FoodRecord(intOf(fields[1]), (String) fields[2], (String) fields[3], (byte[]) fields[4], (Point[]) fields[5], intOf(fields[6]),
                        (Nutrients) fields[7], (Tags) fields[8], (Extras) fields[9], (MeasureRecord) fields[10], (TextPair) fields[11],
                        (Meta) fields[12], (Source) fields[13], (Origin) fields[14], (Flags) fields[15]);
            case 2:
                return new Nutrients();
            case 3:
                return new Tags();
            case 4:
                return new Extras();
            case 5:
                return new Meta();
            case 6:
                return new Source();
            case 7:
                return new Origin();
            case 8:
                return new Flags();
            case 11:
                return new TextPair((String) fields[1], (String) fields[2]);
            default:
                return new MeasureRecord((String) fields[1], (String) fields[2], intOf(fields[3]));
        }
    }

    // Field types by number: FoodRecord 1 and 6 int, 2-3 String, 4 bytes, 5 points, 7-15 records;
    // MeasureRecord 1-2 String, 3 int; TextPair 1-2 String.
    private Object readField(Parcel parcel, int id) {
        if (variant == 1) {
            switch (id) {
                case 1:
                case 6:
                    // An int is read without the check Play services' reader makes that the
                    // field's size is 4.
                    return parcel.readInt();
                case 2:
                case 3:
                    // A string field of size 0 is still read here, whereas Play services' reader
                    // returns null for it without reading.
                    return parcel.readString();
                case 4:
                    return parcel.createByteArray();
                case 5:
                    return parcel.createTypedArray(Point.CREATOR);
                case 7:
                    return Nutrients.CREATOR.createFromParcel(parcel);
                case 8:
                    return Tags.CREATOR.createFromParcel(parcel);
                case 9:
                    return Extras.CREATOR.createFromParcel(parcel);
                case 10:
                    return MeasureRecord.CREATOR.createFromParcel(parcel);
                case 11:
                    return TextPair.CREATOR.createFromParcel(parcel);
                case 12:
                    return Meta.CREATOR.createFromParcel(parcel);
                case 13:
                    return Source.CREATOR.createFromParcel(parcel);
                case 14:
                    return Origin.CREATOR.createFromParcel(parcel);
                default:
                    return Flags.CREATOR.createFromParcel(parcel);
            }
        }
        // The MeasureRecord and TextPair fields skip the same size checks.
        return variant == 12 && id == 3 ? (Object) parcel.readInt() : parcel.readString();
    }

    private static int intOf(Object value) {
        return value == null ? 0 : (Integer) value;
    }

    @Override
    public Object[] newArray(int size) {
        switch (variant) {
            case 1:
                return new FoodRecord[size];
            case 2:
                return new Nutrients[size];
            case 3:
                return new Tags[size];
            case 4:
                return new Extras[size];
            case 5:
                return new Meta[size];
            case 6:
                return new Source[size];
            case 7:
                return new Origin[size];
            case 8:
                return new Flags[size];
            case 11:
                return new TextPair[size];
            default:
                return new MeasureRecord[size];
        }
    }
}
