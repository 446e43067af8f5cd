/*
 * Decodes a zzv from a safe-parcel Parcel, reading a typed list of zzh from field 3 and skipping
 * any other field. Each list element is built with zzh.CREATOR. Without field 3 the list passed on
 * is null, not an empty list.
 */
package app.drive.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.events.zzv;
import com.google.android.gms.internal.drive.zzh;

import java.util.ArrayList;

public final class ListEventWrapperCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                // If field 3 appears more than once, only the last list read is kept.
                arrayList = SafeParcelReader.createTypedList(parcel, header, zzh.CREATOR);
            }
        }
        // Fails if the fields did not end exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzv(arrayList);
    }

    @Override
    public final Object[] newArray(int n) {
        return new zzv[n];
    }
}
