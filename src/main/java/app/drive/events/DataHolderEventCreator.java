/*
 * Decodes a zzo instance from a safe-parcel Parcel: field 2 is read as a DataHolder, field 3 as a
 * boolean and field 4 as an int, and any other field is skipped. Missing fields leave null, false
 * or 0.
 */
package app.drive.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.events.zzo;

public final class DataHolderEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        int number = 0;
        DataHolder dataHolder = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // The chain handles ids 2 and 3 first, sends every id other than 4 to the skip branch,
            // and lets only id 4 reach the final else that reads the int.
            if (fieldId == 2) {
                dataHolder = SafeParcelReader.createParcelable(parcel, header, DataHolder.CREATOR);
            } else if (fieldId == 3) {
                flag = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                number = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Fails if reading did not finish exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzo(dataHolder, flag, number);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzo[i];
    }
}
