/*
 * Exposes a file's parents as a set of DriveIds, read from the Bundle list stored under "parents"
 * and copied into a HashSet. The shared Keyed instance is also registered by FieldRegistry as a
 * cleaner.
 */
package drive.metadata.fields;

import app.drive.metadata.MetadataField;
import android.os.Bundle;

import com.google.android.gms.drive.DriveId;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

/**
 * A field used to represent parents of a file.
 */
public final class ParentsField extends ParcelableCollectionField<DriveId> implements MetadataField {
  public static final Keyed PARENTS_EXTRA_HOLDER_KEY = new ParentsExtraHolderKey();

  public ParentsField(int requiredFeatureLevel) {
    // The superclass gets no attached keys, three filterable tags and the constant level 4100000.
    super("parents", Collections.<String>emptySet(), Arrays.asList("parentsExtra", "dbInstanceId", "parentsExtraHolder"), 4100000);
  }

  @Override
  public final Object parseValue(Bundle bundle) {
    return getParcelableCollection(bundle);
  }

  @Override
  public final Collection<DriveId> getParcelableCollection(Bundle metadataBundle) {
    Collection<DriveId> result = super.getParcelableCollection(metadataBundle);
    if (result == null) {
      return null;
    }
    // Copying into a HashSet collapses equal DriveIds and drops the list's order; a list of A, B,
    // A gives a set holding A and B.
    return new HashSet<DriveId>(result);
  }
}
