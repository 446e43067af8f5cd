package drive.metadata.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.metadata.internal.AppVisibleCustomProperties;
import com.google.android.gms.drive.metadata.internal.zzc;

import f.e.b.b.f.o.q.a;

import java.util.ArrayList;

/**
 * Creator of AppVisibleCustomProperties.
 */
public final class AppVisibleCustomPropertiesCreator implements Parcelable.Creator {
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
              localList = a.t(paramParcel, j, zzc.CREATOR);
      }
      a.u(paramParcel, i);
      return new AppVisibleCustomProperties(localList);
  }

  @Override
  public final Object[] newArray(int paramInt)
  {
      return new AppVisibleCustomProperties[paramInt];
  }
}
