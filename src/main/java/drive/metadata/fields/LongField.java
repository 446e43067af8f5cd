/*
 * Reads a field's value from a Bundle as a long under the field name, giving 0 when the key is
 * missing. The superclass always gets level 4300000.
 */
package drive.metadata.fields;

import app.drive.metadata.BundleMetadataField;
import android.os.Bundle;

public class LongField extends BundleMetadataField {
  public LongField(String name, int requiredFeatureLevel) {
    super(name, 4300000);
  }

  @Override
  public final Object parseValue(Bundle bundle) {
    return bundle.getLong(getName());
  }
}
