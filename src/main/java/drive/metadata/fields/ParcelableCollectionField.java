package drive.metadata.fields;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.Collection;

/**
 * A collection field that stores Parcelable items.
 */
public class ParcelableCollectionField<T extends Parcelable> extends f.e.b.b.g.b.d_2 {
  public ParcelableCollectionField(String fieldName,
      Collection attachedUserKeys,
      Collection filterableTags,
      int requiredFeatureLevel) {
    super(fieldName, attachedUserKeys,  filterableTags, requiredFeatureLevel);
  }

  @Override
  public Object b(Bundle bundle) {
    return getParcelableCollection(bundle);
  }

  public Collection<T> getParcelableCollection(Bundle metadataBundle) {
    return metadataBundle.getParcelableArrayList(getName());
  }
}
