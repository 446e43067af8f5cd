/*
 * Rebuilds a ParentDriveIdSet from a safe-parcel by walking field headers to the end offset. It
 * keeps id 2 as a typed list of zzq read through zzq.CREATOR.
 */
package drive.metadata.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.metadata.internal.ParentDriveIdSet;
import com.google.android.gms.drive.metadata.internal.zzq;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Creator of ParentDriveIdSet.
 */
public final class ParentDriveIdSetCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      ArrayList parents = null;
      while (parcel.dataPosition() < end)
      {
          int header = SafeParcelReader.readHeader(parcel);
          // Unknown ids are skipped. Without id 2, the set is constructed from a null list.
          if (SafeParcelReader.getFieldId(header) != 2)
              SafeParcelReader.skipUnknownField(parcel, header);
          else
              parents = SafeParcelReader.createTypedList(parcel, header, zzq.CREATOR);
      }
      // Throws if the position went past the end offset.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new ParentDriveIdSet(parents);
  }

  @Override
  public final Object[] newArray(int size)
  {
      return new ParentDriveIdSet[size];
  }
}
