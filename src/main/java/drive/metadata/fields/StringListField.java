/*
 * Reads a string list stored in a Bundle under the field name.
 */
package drive.metadata.fields;

import app.drive.metadata.CollectionMetadataField;
import android.os.Bundle;

import java.util.Collections;

/**
 * A MetadataField representing a list of Strings.
 */
public final class StringListField extends CollectionMetadataField {
  public StringListField(String name, int requiredFeatureLevel) {
    // The field's own name is its one attached key. It has no filterable tags and uses level
    // 4300000.
    super(name, Collections.singleton(name), Collections.<String>emptySet(), 4300000);
  }

  @Override
  public final Object parseValue(Bundle bundle) {
    // Yields null when the key is missing.
    return bundle.getStringArrayList(getName());
  }
}
