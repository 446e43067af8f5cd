package drive.metadata.fields;

import app.drive.metadata.BundleMetadataField;
import android.os.Bundle;

/**
 * A MetadataField that can hold a string value.
 */
public class StringField extends BundleMetadataField {
  public StringField(String fieldName, int requiredFeatureLevel) {
    super(fieldName, requiredFeatureLevel);
  }

  @Override
  public final Object parseValue(Bundle bundle) {
    // Bundle.getString returns null when the key is absent.
    return bundle.getString(getName());
  }
}
