/*
 * Decodes a zzr from a safe-parcel Parcel, reading one nested zzh from field 2 with zzh.CREATOR
 * and skipping any other field. If field 2 is absent, zzr gets null.
 */
package app.drive.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.events.zzr;
import com.google.android.gms.internal.drive.zzh;

public final class SingleEventWrapperCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        zzh item = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                item = SafeParcelReader.createParcelable(parcel, header, zzh.CREATOR);
            }
        }
        // Fails if the field loop did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzr(item);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzr[i];
    }
}
