package drive.metadata.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.metadata.internal.zzq;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParentDriveIdCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel paramParcel) {
        String str = null;
        long l = 0L;
        int i = -1;
        int j = SafeParcelReader.validateObjectHeader(paramParcel);
        while (paramParcel.dataPosition() < j) {
            int k = SafeParcelReader.readHeader(paramParcel);
            switch (SafeParcelReader.getFieldId(k)) {
                default:
                    SafeParcelReader.skipUnknownField(paramParcel, k);
                    break;
                case 2:
                    str = SafeParcelReader.createString(paramParcel, k);
                    break;
                case 3:
                    l = SafeParcelReader.readLong(paramParcel, k);
                    break;
                case 4:
                    i = SafeParcelReader.readInt(paramParcel, k);
            }
        }
        SafeParcelReader.ensureAtEnd(paramParcel, j);
        return new zzq(str, l, i);
    }

    @Override
    public final Object[] newArray(int paramInt) {
        return new zzq[paramInt];
    }
}
