package drive.metadata.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.metadata.CustomPropertyKey;
import com.google.android.gms.drive.metadata.internal.zzc;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CustomPropertyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel paramParcel) {
        int i = SafeParcelReader.validateObjectHeader(paramParcel);
        String str = null;
        CustomPropertyKey localCustomPropertyKey = null;
        while (paramParcel.dataPosition() < i) {
            int j = SafeParcelReader.readHeader(paramParcel);
            switch (SafeParcelReader.getFieldId(j)) {
                default:
                    SafeParcelReader.skipUnknownField(paramParcel, j);
                    break;
                case 2:
                    localCustomPropertyKey = SafeParcelReader.createParcelable(paramParcel, j, CustomPropertyKey.CREATOR);
                    break;
                case 3:
                    str = SafeParcelReader.createString(paramParcel, j);
            }
        }
        SafeParcelReader.ensureAtEnd(paramParcel, i);
        return new zzc(localCustomPropertyKey, str);
    }

    @Override
    public final Object[] newArray(int paramInt) {
        return new zzc[paramInt];
    }
}
