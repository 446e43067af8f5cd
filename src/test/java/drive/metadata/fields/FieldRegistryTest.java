/*
 * Checks the shared static FieldRegistry: how many fields it holds, that getField returns the very
 * instances held in p0 and d1 and null for an unknown name, and which keys have cleaners. It also
 * checks that a second registration under a taken name throws and does not replace the first.
 */
package drive.metadata.fields;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;

import f.e.b.b.k.h.d1;
import f.e.b.b.k.h.p0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

/** The registry finds each registered field by name and refuses a second field or cleaner under a used name. */
@RunWith(RobolectricTestRunner.class)
public class FieldRegistryTest {
    @Test
    public void looksUpFieldsAndRejectsDuplicates() {
        // fieldsByName holds 51 entries, so registering or removing a field elsewhere changes this
        // count.
        assertEquals(51, FieldRegistry.fieldsByName.size());
        assertSame(p0.a, FieldRegistry.getField("p0.a"));
        // A field is keyed by its own name, not by the constant that holds it: p0.h is found under
        // parents.
        assertSame(p0.h, FieldRegistry.getField("parents"));
        assertSame(d1.f, FieldRegistry.getField("d1.f"));
        assertNull(FieldRegistry.getField("nothing"));
        assertEquals(new HashSet<>(Arrays.asList("parentsExtraHolder", "b1.b")), FieldRegistry.cleanersByKey.keySet());

        Bundle bundle = new Bundle();
        bundle.putString("p0.a", "Save 1");
        assertEquals("Save 1", FieldRegistry.getField("p0.a").extract(bundle));

        IllegalArgumentException field = assertThrows(IllegalArgumentException.class,
                () -> FieldRegistry.registerField(new StringField("p0.a", 0)));
        assertEquals("Duplicate field name registered: p0.a", field.getMessage());
        // A duplicate cleaner throws IllegalStateException, while a duplicate field throws
        // IllegalArgumentException.
        IllegalStateException cleaner = assertThrows(IllegalStateException.class,
                () -> FieldRegistry.registerCleaner(new ParentsExtraHolderKey()));
        assertEquals("A cleaner for key parentsExtraHolder has already been registered", cleaner.getMessage());
        // The registry is static and shared, so a rejected duplicate must leave the first entry in
        // place for later tests.
        assertSame(p0.a, FieldRegistry.getField("p0.a"));
    }
}
