/*
 * Keeps two process-wide lookup tables, filled once when the class loads: metadata fields keyed by
 * name and Keyed cleaners keyed by their key. The static block registers each field and cleaner,
 * and getField then serves lookups from the name table. Both register methods reject a second
 * entry under the same key, so any clash among the static registrations makes class initialization
 * fail.
 */
package drive.metadata.fields;

import app.drive.metadata.MetadataField;
import f.e.b.b.k.h.b1;
import f.e.b.b.k.h.d1;
import f.e.b.b.k.h.l1;
import f.e.b.b.k.h.p0;

import java.util.HashMap;
import java.util.Map;

/**
 * Static registry of available metadata fields.
 */
public final class FieldRegistry {
  /**
   * Plain HashMaps with no synchronization.
   */
  public static final Map<String, MetadataField<?>> fieldsByName = new HashMap<String, MetadataField<?>>();
  public static final Map<String, Keyed> cleanersByKey = new HashMap<String, Keyed>();

  static {
    // A duplicate name anywhere in this list throws inside the static initializer, which surfaces
    // as ExceptionInInitializerError and leaves the class unusable.
    registerField(p0.a);
    registerField(p0.G);
    registerField(p0.x);
    registerField(p0.E);
    registerField(p0.H);
    registerField(p0.n);
    registerField(p0.m);
    registerField(p0.o);
    registerField(p0.p);
    registerField(p0.q);
    registerField(p0.k);
    registerField(p0.s);
    registerField(p0.t);
    registerField(p0.u);
    registerField(p0.C);
    registerField(p0.b);
    registerField(p0.z);
    registerField(p0.d);
    registerField(p0.l);
    registerField(p0.e);
    registerField(p0.f_4);
    registerField(p0.g);
    registerField(p0.h);
    registerField(p0.w);
    registerField(p0.r);
    registerField(p0.y);
    registerField(p0.A);
    registerField(p0.B);
    registerField(p0.D);
    registerField(p0.I);
    registerField(p0.J);
    registerField(p0.j);
    registerField(p0.i);
    registerField(p0.F);
    registerField(p0.v);
    registerField(p0.c);
    registerField(p0.K);
    registerField(p0.L);
    registerField(p0.M);
    registerField(p0.N);
    registerField(p0.O);
    registerField(p0.P);
    registerField(p0.Q);

    registerField(d1.a);
    registerField(d1.c);
    registerField(d1.d);
    registerField(d1.e);
    registerField(d1.b);
    registerField(d1.f);

    registerField(l1.a);
    registerField(l1.b);

    registerCleaner(ParentsField.PARENTS_EXTRA_HOLDER_KEY);
    registerCleaner(b1.b);
  }

  public static MetadataField<?> getField(String fieldName) {
    // Returns null for a name that was never registered.
    return fieldsByName.get(fieldName);
  }

  public static void registerCleaner(Keyed cleaner) {
    // put has already replaced the old entry by the time the duplicate is detected and the
    // exception is thrown.
    if (cleanersByKey.put(cleaner.getKey(), cleaner) != null) {
      String key = cleaner.getKey();
      int keyLength = String.valueOf(key).length();
      // The 46 covers the two fixed text pieces, of 18 and 28 characters, so the builder's
      // capacity fits the message exactly.
      throw new IllegalStateException(new StringBuilder(keyLength + 46).append("A cleaner for key ").append(key)
          .append(" has already been registered").toString());
    }
  }

  public static void registerField(MetadataField<?> field) {
    // The check runs before put, so on a duplicate the first registered field stays in the table.
    if (fieldsByName.containsKey(field.getName())) {
      String name = String.valueOf(field.getName());
      String message;
      // String.valueOf turns a null name into "null", so only an empty name takes the other
      // branch.
      if (name.length() != 0) {
        message = "Duplicate field name registered: ".concat(name);
      } else {
        message = new String("Duplicate field name registered: ");
      }
      throw new IllegalArgumentException(message);
    }
    fieldsByName.put(field.getName(), field);
  }
}
