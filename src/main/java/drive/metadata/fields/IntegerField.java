/*
 * Reads a field's value from a Bundle as an int; a missing key gives 0.
 */
package drive.metadata.fields;

import app.drive.metadata.BundleMetadataField;
import android.os.Bundle;

public final class IntegerField extends BundleMetadataField {
  public IntegerField(String name, int requiredFeatureLevel) {
    // The level handed to the superclass is the constant 4300000, not the argument.
    super(name, 4300000);
  }

  @Override
  public final Object parseValue(Bundle bundle) {
    return bundle.getInt(getName());
  }
}
