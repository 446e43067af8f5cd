// Stand-in for the Drive API's obfuscated field-constant holder f.e.b.b.k.h.d1 that FieldRegistry
// registers: date fields built from this project's DateField, named "d1.<constant>". Not Google's table.
package f.e.b.b.k.h;

import drive.metadata.fields.DateField;

public final class d1 {
    public static final DateField a = new DateField("d1.a", 0);
    public static final DateField b = new DateField("d1.b", 0);
    public static final DateField c = new DateField("d1.c", 0);
    public static final DateField d = new DateField("d1.d", 0);
    public static final DateField e = new DateField("d1.e", 0);
    public static final DateField f = new DateField("d1.f", 0);
}
