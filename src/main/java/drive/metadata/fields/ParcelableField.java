/*
 * Base for fields whose value is a single Parcelable kept in a Bundle under the field name.
 * Subclasses fix T and pass the attached and filterable key collections through.
 */
package drive.metadata.fields;

import app.drive.metadata.BundleMetadataField;
import android.os.Bundle;

import com.google.android.gms.common.internal.ReflectedParcelable;

import java.util.Collection;

/**
 * A MetadataField that represents a Parcelable value.
 */
public abstract class ParcelableField<T extends ReflectedParcelable> extends BundleMetadataField {
  public ParcelableField(String name, Collection attachedFields, Collection filterableTags, int requiredFeatureLevel) {
    super(name, attachedFields, filterableTags, requiredFeatureLevel);
  }

  @Override
  public final Object parseValue(Bundle bundle) {
    // The cast to T is erased, so a missing key returns null and a value of the wrong type is not
    // caught here.
    return (T)bundle.getParcelable(getName());
  }
}
