/*
 * Decodes a zze from a safe-parcel Parcel: field 2 is an int, field 3 a boolean and field 4 a
 * typed list of DriveSpace, and other ids are skipped. The constructor takes the values in
 * field-id order. Missing fields leave 0, false or a null list.
 */
package app.drive.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.DriveSpace;
import com.google.android.gms.drive.events.zze;

import java.util.ArrayList;

public final class SpaceEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int number = 0;
        ArrayList arrayList = null;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                number = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                flag = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                arrayList = SafeParcelReader.createTypedList(parcel, header, DriveSpace.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order is (field 2, field 3, field 4).
        return new zze(number, flag, arrayList);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zze[i];
    }
}
