/*
 * Reads a zzq from a safe-parcel: id 2 is a resource id string, id 3 a long and id 4 an int, and
 * other ids are skipped. The three values go to the zzq constructor in that order.
 */
package drive.metadata.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.metadata.internal.zzq;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParentDriveIdCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // These defaults stand in for fields absent from the parcel; a parcel holding only id 2
        // yields zzq(resourceId, 0, -1).
        String resourceId = null;
        long sqlId = 0L;
        int resourceType = -1;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 2:
                    resourceId = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    sqlId = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    resourceType = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Throws if reading ran past the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzq(resourceId, sqlId, resourceType);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzq[size];
    }
}
