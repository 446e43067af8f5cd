package drive.metadata.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.metadata.internal.ParentDriveIdSet;
import com.google.android.gms.drive.metadata.internal.zzq;

import f.e.b.b.f.o.q.a;

import java.util.ArrayList;

/**
 * Creator of ParentDriveIdSet.
 */
public final class ParentDriveIdSetCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel paramParcel)
  {
      int i = a.K(paramParcel);
      ArrayList localList = null;
      while (paramParcel.dataPosition() < i)
      {
          int j = a.C(paramParcel);
          if (a.v(j) != 2)
              a.J(paramParcel, j);
          else
              localList = a.t(paramParcel, j, zzq.CREATOR);
      }
      a.u(paramParcel, i);
      return new ParentDriveIdSet(localList);
  }

  @Override
  public final Object[] newArray(int paramInt)
  {
      return new ParentDriveIdSet[paramInt];
  }
}
