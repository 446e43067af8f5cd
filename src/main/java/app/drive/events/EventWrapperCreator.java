/*
 * Decodes a zzb from a safe-parcel Parcel by reading one nested zze from field 3 with zze.CREATOR
 * and skipping any other field. If field 3 is absent, zzb is built with null.
 */
package app.drive.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.events.zzb;
import com.google.android.gms.drive.events.zze;

public final class EventWrapperCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Marks where the payload ends; the loop reads headers until the position reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        zze event = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                event = SafeParcelReader.createParcelable(parcel, header, zze.CREATOR);
            }
        }
        // Fails if field reading did not stop exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzb(event);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzb[i];
    }
}
