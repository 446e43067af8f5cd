package drive.metadata.fields;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.metadata.internal.MetadataBundle;

import f.e.b.b.f.o.q.a;

public final class MetadataBundleCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel paramParcel)
  {
    int i = a.K(paramParcel);
    Bundle localBundle = null;
    while (paramParcel.dataPosition() < i)
    {
      int j = a.C(paramParcel);
      if (a.v(j) != 2)
        a.J(paramParcel, j);
      else
        localBundle = a.f(paramParcel, j);
    }
    a.u(paramParcel, i);
    return new MetadataBundle(localBundle);
  }

  @Override
  public final Object[] newArray(int paramInt)
  {
    return new MetadataBundle[paramInt];
  }
}
