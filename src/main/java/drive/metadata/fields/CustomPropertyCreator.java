/*
 * Reads a zzc from a safe-parcel by walking field headers up to the object's end. Id 2 becomes a
 * CustomPropertyKey through its own CREATOR, id 3 becomes a string, and other ids are skipped; the
 * two values then go to the zzc constructor.
 */
package drive.metadata.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.metadata.CustomPropertyKey;
import com.google.android.gms.drive.metadata.internal.zzc;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CustomPropertyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String value = null;
        CustomPropertyKey key = null;
        // A field absent from the parcel leaves its local null, so the zzc can receive a null key
        // or value. A repeated id overwrites the earlier read.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 2:
                    key = SafeParcelReader.createParcelable(parcel, header, CustomPropertyKey.CREATOR);
                    break;
                case 3:
                    value = SafeParcelReader.createString(parcel, header);
            }
        }
        // Throws if reading went past the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzc(key, value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzc[size];
    }
}
