/*
 * Holds a Date that is stored in a Bundle as a long of epoch milliseconds under the field name.
 */
package drive.metadata.fields;

import app.drive.metadata.ComparableMetadataField;
import android.os.Bundle;

import java.util.Date;

/**
 * A MetadataField that represents a Date value.
 */
public class DateField extends ComparableMetadataField {
  public DateField(String name, int requiredFeatureLevel) {
    super(name, requiredFeatureLevel);
  }

  @Override
  public final Object parseValue(Bundle bundle) {
    // Bundle.getLong yields 0 for a missing key, so an absent value parses as the epoch rather
    // than null.
    return new Date(bundle.getLong(getName()));
  }
}
