package drive.metadata.fields;

import android.os.Bundle;

/**
 * A MetadataField that can hold a string value.
 */
public class StringField extends f.e.b.b.g.b.c {
  public StringField(String fieldName, int requiredFeatureLevel) {
    super(fieldName, requiredFeatureLevel);
  }

  @Override
  public final Object b(Bundle bundle) {
    return bundle.getString(getName());
  }
}
