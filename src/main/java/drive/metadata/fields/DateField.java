package drive.metadata.fields;

import android.os.Bundle;

import java.util.Date;

/**
 * A MetadataField that represents a Date value.
 */
public class DateField extends f.e.b.b.g.b.f_2 {
  public DateField(String name, int requiredFeatureLevel) {
    super(name, requiredFeatureLevel);
  }

  @Override
  public final Object b(Bundle bundle) {
    return new Date(bundle.getLong(getName()));
  }
}
