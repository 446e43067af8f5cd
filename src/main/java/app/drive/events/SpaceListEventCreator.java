/*
 * Decodes a zzx from a safe-parcel Parcel, reading a typed list of DriveSpace from field 2 and
 * skipping any other field. Each element is built with DriveSpace.CREATOR. If field 2 is missing,
 * zzx receives null rather than an empty list.
 */
package app.drive.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.DriveSpace;
import com.google.android.gms.drive.events.zzx;

import java.util.ArrayList;

public final class SpaceListEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                // A repeated field 2 replaces the list read before it.
                arrayList = SafeParcelReader.createTypedList(parcel, header, DriveSpace.CREATOR);
            }
        }
        // Fails if the fields did not end exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzx(arrayList);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzx[i];
    }
}
