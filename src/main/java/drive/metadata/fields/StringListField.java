package drive.metadata.fields;

import android.os.Bundle;

import java.util.Collections;

/**
 * A MetadataField representing a list of Strings.
 */
public final class StringListField extends f.e.b.b.g.b.d_2 {
  public StringListField(String name, int requiredFeatureLevel) {
    super(name, Collections.singleton(name), Collections.<String>emptySet(), 4300000);
  }

  @Override
  public final Object b(Bundle bundle) {
    return bundle.getStringArrayList(getName());
  }
}
