package drive.metadata.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.metadata.CustomPropertyKey;
import com.google.android.gms.drive.metadata.internal.zzc;

import f.e.b.b.f.o.q.a;

public final class CustomPropertyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel paramParcel) {
        int i = a.K(paramParcel);
        String str = null;
        CustomPropertyKey localCustomPropertyKey = null;
        while (paramParcel.dataPosition() < i) {
            int j = a.C(paramParcel);
            switch (a.v(j)) {
                default:
                    a.J(paramParcel, j);
                    break;
                case 2:
                    localCustomPropertyKey = a.o(paramParcel, j, CustomPropertyKey.CREATOR);
                    break;
                case 3:
                    str = a.p(paramParcel, j);
            }
        }
        a.u(paramParcel, i);
        return new zzc(localCustomPropertyKey, str);
    }

    @Override
    public final Object[] newArray(int paramInt) {
        return new zzc[paramInt];
    }
}
