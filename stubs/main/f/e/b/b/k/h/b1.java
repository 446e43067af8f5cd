// Stand-in for the Drive API's obfuscated holder f.e.b.b.k.h.b1 whose constant b FieldRegistry
// registers as a cleaner: a Keyed under its own key "b1.b".
package f.e.b.b.k.h;

import drive.metadata.fields.Keyed;

public final class b1 {
    public static final Keyed b = () -> "b1.b";
}
