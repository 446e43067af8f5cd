/*
 * Rebuilds a ChangeEvent from a safe-parcel encoded Parcel by walking its field headers: field 2
 * gives the DriveId, field 3 gives an int, and every other field is skipped, so extra fields don't
 * break the read. newArray supplies typed arrays for the Parcelable.Creator contract.
 */
package app.drive.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.events.ChangeEvent;

public final class ChangeEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position where this object's payload stops, and every field read below
        // must stay before it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        DriveId driveId = null;
        // If field 3 is absent this stays 0, and driveId stays null without field 2.
        int type = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                driveId = SafeParcelReader.createParcelable(parcel, header, DriveId.CREATOR);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                type = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Fails on a malformed object whose fields did not end exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ChangeEvent(driveId, type);
    }

    @Override
    public final Object[] newArray(int n) {
        return new ChangeEvent[n];
    }
}
