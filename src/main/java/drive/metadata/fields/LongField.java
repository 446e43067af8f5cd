package drive.metadata.fields;

import android.os.Bundle;

public class LongField extends f.e.b.b.g.b.c {
  public LongField(String name, int requiredFeatureLevel) {
    super(name, 4300000);
  }

  @Override
  public final Object b(Bundle bundle) {
    return bundle.getLong(getName());
  }
}
