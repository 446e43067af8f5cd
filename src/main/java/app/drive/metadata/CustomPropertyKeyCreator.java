package app.drive.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.metadata.CustomPropertyKey;

public final class CustomPropertyKeyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int s = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        int i = 0;
        while (parcel.dataPosition() < s) {
            int readInt = SafeParcelReader.readHeader(parcel);
            int v = SafeParcelReader.getFieldId(readInt);
            if (v == 2) {
                str = SafeParcelReader.createString(parcel, readInt);
            } else if (v != 3) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                i = SafeParcelReader.readInt(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, s);
        return new CustomPropertyKey(str, i);
    }

    @Override
    public final Object[] newArray(int n) {
        return new CustomPropertyKey[n];
    }
}
