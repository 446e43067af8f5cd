package drive.metadata.fields;

import android.os.Bundle;

public final class IntegerField extends f.e.b.b.g.b.c {
  public IntegerField(String name, int requiredFeatureLevel) {
    super(name, 4300000);
  }

  @Override
  public final Object b(Bundle bundle) {
    return bundle.getInt(getName());
  }
}
