/*
 * Decodes a zzt holding one int, read from field 2. Other field ids are skipped, and if field 2 is
 * missing the int stays 0.
 */
package app.drive.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.events.zzt;

public final class IntEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Field reads continue from here up to end.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int type = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                type = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Fails if the position after the loop is not exactly end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzt(type);
    }

    @Override
    public final Object[] newArray(int n) {
        return new zzt[n];
    }
}
