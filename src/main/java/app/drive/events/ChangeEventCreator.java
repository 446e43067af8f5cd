package app.drive.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.events.ChangeEvent;

public final class ChangeEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int s = SafeParcelReader.validateObjectHeader(parcel);
        DriveId driveId = null;
        int type = 0;
        while (parcel.dataPosition() < s) {
            int readInt = SafeParcelReader.readHeader(parcel);
            int v = SafeParcelReader.getFieldId(readInt);
            if (v == 2) {
                driveId = SafeParcelReader.createParcelable(parcel, readInt, DriveId.CREATOR);
            } else if (v != 3) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                type = SafeParcelReader.readInt(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, s);
        return new ChangeEvent(driveId, type);
    }

    @Override
    public final Object[] newArray(int n) {
        return new ChangeEvent[n];
    }
}
