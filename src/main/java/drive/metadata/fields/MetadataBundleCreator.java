package drive.metadata.fields;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.metadata.internal.MetadataBundle;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MetadataBundleCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel paramParcel)
  {
    int i = SafeParcelReader.validateObjectHeader(paramParcel);
    Bundle localBundle = null;
    while (paramParcel.dataPosition() < i)
    {
      int j = SafeParcelReader.readHeader(paramParcel);
      if (SafeParcelReader.getFieldId(j) != 2)
        SafeParcelReader.skipUnknownField(paramParcel, j);
      else
        localBundle = SafeParcelReader.createBundle(paramParcel, j);
    }
    SafeParcelReader.ensureAtEnd(paramParcel, i);
    return new MetadataBundle(localBundle);
  }

  @Override
  public final Object[] newArray(int paramInt)
  {
    return new MetadataBundle[paramInt];
  }
}
