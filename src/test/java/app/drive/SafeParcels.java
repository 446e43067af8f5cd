package app.drive;

import android.os.Parcel;
import android.os.Parcelable;

/** Safe parcels written by hand with Parcel's own writes, for the decoder tests. */
public final class SafeParcels {
    public static final int OBJECT = 0x4F45;

    /** Writes a field header whose size end() fills in; returns where the value starts. */
    public static int begin(Parcel p, int id) {
        // The high 16 bits set to 0xFFFF mean the size is held in the next int. The low 16 bits
        // hold the field id.
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    public static void end(Parcel p, int start) {
        int after = p.dataPosition();
        // Four bytes before the value is the size slot that begin() wrote as 0.
        p.setDataPosition(start - 4);
        p.writeInt(after - start);
        p.setDataPosition(after);
    }

    public static Object decode(Parcelable.Creator<?> creator, Parcel p) {
        // Reading must start from the object header at the front of the parcel.
        p.setDataPosition(0);
        try {
            return creator.createFromParcel(p);
        } finally {
            // The parcel is recycled even when the decoder throws.
            p.recycle();
        }
    }
}
