// Stand-in for the Drive API's obfuscated field-constant holder f.e.b.b.k.h.p0 that FieldRegistry
// registers: each constant is a field built from this project's field classes, named after the holder
// and the constant ("p0.a", ...; the parents field keeps its own name "parents"). Not Google's table.
package f.e.b.b.k.h;

import drive.metadata.fields.BooleanField;
import drive.metadata.fields.DateField;
import drive.metadata.fields.IntegerField;
import drive.metadata.fields.LongField;
import drive.metadata.fields.ParentsField;
import drive.metadata.fields.StringField;
import drive.metadata.fields.StringListField;
import drive.metadata.fields.UserMetadataField;

/**
 * Builds each constant from this project's field classes, named "p0." plus the constant's letter
 * and given 0 as the next argument; f_4 is still named "p0.f", and h, a ParentsField, takes only
 * the 0. These names belong to this stub, so they prove nothing about the Drive API's own keys.
 */
public final class p0 {
    public static final StringField a = new StringField("p0.a", 0);
    public static final BooleanField b = new BooleanField("p0.b", 0);
    public static final DateField c = new DateField("p0.c", 0);
    public static final LongField d = new LongField("p0.d", 0);
    public static final IntegerField e = new IntegerField("p0.e", 0);
    public static final StringListField f_4 = new StringListField("p0.f", 0);
    public static final UserMetadataField g = new UserMetadataField("p0.g", 0);
    public static final ParentsField h = new ParentsField(0);
    public static final StringField i = new StringField("p0.i", 0);
    public static final StringField j = new StringField("p0.j", 0);
    public static final StringField k = new StringField("p0.k", 0);
    public static final StringField l = new StringField("p0.l", 0);
    public static final StringField m = new StringField("p0.m", 0);
    public static final StringField n = new StringField("p0.n", 0);
    public static final StringField o = new StringField("p0.o", 0);
    public static final StringField p = new StringField("p0.p", 0);
    public static final StringField q = new StringField("p0.q", 0);
    public static final StringField r = new StringField("p0.r", 0);
    public static final StringField s = new StringField("p0.s", 0);
    public static final StringField t = new StringField("p0.t", 0);
    public static final StringField u = new StringField("p0.u", 0);
    public static final StringField v = new StringField("p0.v", 0);
    public static final StringField w = new StringField("p0.w", 0);
    public static final StringField x = new StringField("p0.x", 0);
    public static final StringField y = new StringField("p0.y", 0);
    public static final StringField z = new StringField("p0.z", 0);
    public static final StringField A = new StringField("p0.A", 0);
    public static final StringField B = new StringField("p0.B", 0);
    public static final StringField C = new StringField("p0.C", 0);
    public static final StringField D = new StringField("p0.D", 0);
    public static final StringField E = new StringField("p0.E", 0);
    public static final StringField F = new StringField("p0.F", 0);
    public static final StringField G = new StringField("p0.G", 0);
    public static final StringField H = new StringField("p0.H", 0);
    public static final StringField I = new StringField("p0.I", 0);
    public static final StringField J = new StringField("p0.J", 0);
    public static final StringField K = new StringField("p0.K", 0);
    public static final StringField L = new StringField("p0.L", 0);
    public static final StringField M = new StringField("p0.M", 0);
    public static final StringField N = new StringField("p0.N", 0);
    public static final StringField O = new StringField("p0.O", 0);
    public static final StringField P = new StringField("p0.P", 0);
    public static final StringField Q = new StringField("p0.Q", 0);
}
