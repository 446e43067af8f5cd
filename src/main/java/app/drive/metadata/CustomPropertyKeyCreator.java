/*
 * Decodes a CustomPropertyKey from a safe-parcel Parcel: field 2 gives a string and field 3 an
 * int, and any other field is skipped. If a field is absent the key is built with null or 0. The
 * loop runs up to the end position from the header, and ensureAtEnd rejects a payload that
 * overruns it.
 */
package app.drive.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.metadata.CustomPropertyKey;

public final class CustomPropertyKeyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                str = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                i = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CustomPropertyKey(str, i);
    }

    @Override
    public final Object[] newArray(int n) {
        return new CustomPropertyKey[n];
    }
}
