/*
 * Rebuilds a MetadataBundle from a safe-parcel by scanning field headers up to the object's end
 * offset. Only id 2 is kept, read as a Bundle.
 */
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
  public final Object createFromParcel(Parcel parcel)
  {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    Bundle bundle = null;
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      // Other ids are skipped by their encoded size. Without id 2, the MetadataBundle is built
      // with a null bundle.
      if (SafeParcelReader.getFieldId(header) != 2)
        SafeParcelReader.skipUnknownField(parcel, header);
      else
        bundle = SafeParcelReader.createBundle(parcel, header);
    }
    // Throws if the loop read beyond the end offset.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new MetadataBundle(bundle);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new MetadataBundle[size];
  }
}
