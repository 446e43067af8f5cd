/*
 * A field whose value is a list of Parcelables stored in a Bundle under the field name.
 */
package drive.metadata.fields;

import app.drive.metadata.CollectionMetadataField;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.Collection;

/**
 * A collection field that stores Parcelable items.
 */
public class ParcelableCollectionField<T extends Parcelable> extends CollectionMetadataField {
  public ParcelableCollectionField(String fieldName,
      Collection attachedUserKeys,
      Collection filterableTags,
      int requiredFeatureLevel) {
    super(fieldName, attachedUserKeys,  filterableTags, requiredFeatureLevel);
  }

  @Override
  public Object parseValue(Bundle bundle) {
    // Delegates to getParcelableCollection, so a subclass that overrides that method, as
    // ParentsField does, changes what parseValue returns too.
    return getParcelableCollection(bundle);
  }

  public Collection<T> getParcelableCollection(Bundle metadataBundle) {
    // Returns null when the key is absent, and the element type T is not checked at runtime.
    return metadataBundle.getParcelableArrayList(getName());
  }
}
