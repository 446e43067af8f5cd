package drive.metadata.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.metadata.internal.AppVisibleCustomProperties;
import com.google.android.gms.drive.metadata.internal.zzc;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Creator of AppVisibleCustomProperties.
 */
public final class AppVisibleCustomPropertiesCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel paramParcel)
  {
      int i = SafeParcelReader.validateObjectHeader(paramParcel);
      ArrayList localList = null;
      while (paramParcel.dataPosition() < i)
      {
          int j = SafeParcelReader.readHeader(paramParcel);
          if (SafeParcelReader.getFieldId(j) != 2)
              SafeParcelReader.skipUnknownField(paramParcel, j);
          else
              localList = SafeParcelReader.createTypedList(paramParcel, j, zzc.CREATOR);
      }
      SafeParcelReader.ensureAtEnd(paramParcel, i);
      return new AppVisibleCustomProperties(localList);
  }

  @Override
  public final Object[] newArray(int paramInt)
  {
      return new AppVisibleCustomProperties[paramInt];
  }
}
