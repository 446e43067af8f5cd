package drive.metadata.fields;

import app.drive.metadata.BundleMetadataField;
import android.os.Bundle;

import java.util.Collection;

/**
 * A MetadataField that represents a boolean value.
 */
public class BooleanField extends BundleMetadataField {
  public BooleanField(String name, int requiredFeatureLevel) {
    super(name, requiredFeatureLevel);
  }

  @Override
  public final Object parseValue(Bundle bundle) {
    // Bundle.getBoolean returns false for a missing key, so an absent value reads as false, never
    // null.
    return bundle.getBoolean(getName());
  }

  /**
   * Construct a BooleanField with the provided metadata values.
   * The given feature level is ignored; this constructor always requires 7000000.
   */
  public BooleanField(
      String name, Collection attachedFields, Collection filterableTags,
      int requiredFeatureLevel) {
    super(name, attachedFields, filterableTags, 7000000);
  }
}
