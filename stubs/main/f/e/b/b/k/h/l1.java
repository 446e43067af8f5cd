// Stand-in for the Drive API's obfuscated field-constant holder f.e.b.b.k.h.l1 that FieldRegistry
// registers: long fields built from this project's LongField, named "l1.<constant>". Not Google's table.
package f.e.b.b.k.h;

import drive.metadata.fields.LongField;

public final class l1 {
    public static final LongField a = new LongField("l1.a", 0);
    public static final LongField b = new LongField("l1.b", 0);
}
