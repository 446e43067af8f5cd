/*
 * Checks, under Robolectric so that android.os.Bundle works in a plain JVM test, that each field
 * class reads its own value type from one Bundle under the name it was given. It also checks that
 * an absent name gives null, that ParentsField merges repeated ids, and the two name helpers.
 */
package drive.metadata.fields;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.UserMetadata;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;

/** Each field reads its own type out of a Bundle under its name, and null when the name is absent. */
@RunWith(RobolectricTestRunner.class)
public class FieldReadersTest {
    @Test
    public void readsEachTypeByName() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("starred", true);
        bundle.putInt("version", 3);
        // Five billion is above the int maximum of 2,147,483,647, so this passes only if LongField
        // keeps all 64 bits.
        bundle.putLong("size", 5_000_000_000L);
        bundle.putString("title", "Save 1");
        bundle.putStringArrayList("tags", new ArrayList<>(Arrays.asList("a", "b")));
        bundle.putLong("modified", 1_600_000_000_000L);
        bundle.putParcelable("owner", new UserMetadata("Lan", "lan@example.com"));
        // The root id is listed twice on purpose; the set check below depends on it.
        bundle.putParcelableArrayList("parents",
                new ArrayList<>(Arrays.asList(new DriveId("root"), new DriveId("games"), new DriveId("root"))));

        assertEquals(true, new BooleanField("starred", 0).extract(bundle));
        assertEquals(3, new IntegerField("version", 0).extract(bundle));
        assertEquals(5_000_000_000L, new LongField("size", 0).extract(bundle));
        assertEquals("Save 1", new StringField("title", 0).extract(bundle));
        assertEquals(Arrays.asList("a", "b"), new StringListField("tags", 0).extract(bundle));
        assertEquals(new Date(1_600_000_000_000L), new DateField("modified", 0).extract(bundle));
        assertEquals("Lan", ((UserMetadata) new UserMetadataField("owner", 0).extract(bundle)).displayName);
        Collection<?> parents = (Collection<?>) new ParentsField(0).extract(bundle);
        // HashSet.equals matches only another Set, so ParentsField must return a set: the three
        // stored ids collapse to two.
        assertEquals(new HashSet<>(Arrays.asList(new DriveId("root"), new DriveId("games"))), parents);

        assertNull(new StringField("missing", 0).extract(bundle));
        // With no parents entry at all, the result is null, not an empty collection.
        assertNull(new ParentsField(0).extract(new Bundle()));
        assertEquals("title", new StringField("title", 0).toString());
        assertEquals("owner.displayName", UserMetadataField.qualifiedName("owner", "displayName"));
    }
}
