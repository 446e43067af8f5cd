package drive.metadata.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.metadata.internal.zzq;

import f.e.b.b.f.o.q.a;

public final class ParentDriveIdCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel paramParcel) {
        String str = null;
        long l = 0L;
        int i = -1;
        int j = a.K(paramParcel);
        while (paramParcel.dataPosition() < j) {
            int k = a.C(paramParcel);
            switch (a.v(k)) {
                default:
                    a.J(paramParcel, k);
                    break;
                case 2:
                    str = a.p(paramParcel, k);
                    break;
                case 3:
                    l = a.G(paramParcel, k);
                    break;
                case 4:
                    i = a.E(paramParcel, k);
            }
        }
        a.u(paramParcel, j);
        return new zzq(str, l, i);
    }

    @Override
    public final Object[] newArray(int paramInt) {
        return new zzq[paramInt];
    }
}
