/*
 * Rebuilds an AppVisibleCustomProperties from a safe-parcel. The object header gives the end
 * offset, and each field header is then read and dispatched by its id. Only id 2 is kept, read as
 * a typed list of zzc entries.
 */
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
  public final Object createFromParcel(Parcel parcel)
  {
      // validateObjectHeader returns the absolute position where this object's bytes end, and the
      // loop stops there so the bytes of a following object are not consumed.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      ArrayList properties = null;
      while (parcel.dataPosition() < end)
      {
          int header = SafeParcelReader.readHeader(parcel);
          // Unknown ids are skipped by their encoded size, so extra fields still parse. If id 2 is
          // absent the list stays null.
          if (SafeParcelReader.getFieldId(header) != 2)
              SafeParcelReader.skipUnknownField(parcel, header);
          else
              properties = SafeParcelReader.createTypedList(parcel, header, zzc.CREATOR);
      }
      // Throws if reading ran past the end offset.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new AppVisibleCustomProperties(properties);
  }

  @Override
  public final Object[] newArray(int size)
  {
      return new AppVisibleCustomProperties[size];
  }
}
