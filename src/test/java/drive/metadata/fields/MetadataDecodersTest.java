/*
 * Builds safe parcels by hand with the begin and end helpers from SafeParcels, runs each metadata
 * creator over them and checks that the written values come back. The private helpers write the
 * inner objects, a custom property and a parent id, so the tests can nest them inside a
 * MetadataBundle, a single property, an AppVisibleCustomProperties list and a ParentDriveIdSet
 * list. Each case takes a fresh Parcel from Parcel.obtain.
 */
package drive.metadata.fields;

import static app.drive.SafeParcels.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.drive.metadata.internal.AppVisibleCustomProperties;
import com.google.android.gms.drive.metadata.internal.MetadataBundle;
import com.google.android.gms.drive.metadata.internal.ParentDriveIdSet;
import com.google.android.gms.drive.metadata.internal.zzc;
import com.google.android.gms.drive.metadata.internal.zzq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each metadata decoder reads back the values a safe parcel made by hand holds. */
@RunWith(RobolectricTestRunner.class)
public class MetadataDecodersTest {
    /**
     * Writes one string field, its value bracketed by begin and end under the given id.
     */
    private static void stringField(Parcel p, int id, String value) {
        int f = begin(p, id);
        p.writeString(value);
        end(p, f);
    }

    /** A custom property: field 2 its key (a nested CustomPropertyKey object), field 3 its value. */
    private static void customProperty(Parcel p, String key, int visibility, String value) {
        int obj = begin(p, OBJECT);
        int f = begin(p, 2);
        // The key is itself an object nested in field 2, with field 2 the key string and field 3
        // the visibility.
        int keyObj = begin(p, OBJECT);
        stringField(p, 2, key);
        // A fixed-size int field is written as a header int with the size in the high 16 bits and
        // the id in the low 16: 4 << 16 | 3 is 0x00040003, a 4-byte field 3.
        p.writeInt(4 << 16 | 3);
        p.writeInt(visibility);
        end(p, keyObj);
        end(p, f);
        stringField(p, 3, value);
        end(p, obj);
    }

    private static void parentId(Parcel p, String resourceId, long sqlId, Integer type) {
        int obj = begin(p, OBJECT);
        stringField(p, 2, resourceId);
        // Same layout for a long: 8 << 16 | 3 declares field 3 with 8 bytes, the sqlId.
        p.writeInt(8 << 16 | 3);
        p.writeLong(sqlId);
        if (type != null) {
            p.writeInt(4 << 16 | 4);
            p.writeInt(type);
        }
        end(p, obj);
    }

    @Test
    public void bundleAndCustomProperties() {
        Bundle values = new Bundle();
        values.putString("title", "Save 1");
        Parcel p = Parcel.obtain();
        int obj = begin(p, OBJECT);
        int f = begin(p, 2);
        p.writeBundle(values);
        end(p, f);
        end(p, obj);
        MetadataBundle bundle = (MetadataBundle) decode(new MetadataBundleCreator(), p);
        assertEquals("Save 1", new StringField("title", 0).extract(bundle.bundle));

        p = Parcel.obtain();
        customProperty(p, "level", 1, "7");
        zzc property = (zzc) decode(new CustomPropertyCreator(), p);
        assertEquals("level", property.key.key);
        assertEquals(1, property.key.visibility);
        assertEquals("7", property.value);

        p = Parcel.obtain(); // field 2 holds a typed list of custom properties
        obj = begin(p, OBJECT);
        f = begin(p, 2);
        // Hand-writes the layout of Parcel.writeTypedList: the count 2, then an int 1 before each
        // item, marking it non-null.
        p.writeInt(2);
        p.writeInt(1);
        customProperty(p, "level", 0, "7");
        p.writeInt(1);
        customProperty(p, "coins", 1, "500");
        end(p, f);
        end(p, obj);
        AppVisibleCustomProperties all = (AppVisibleCustomProperties) decode(new AppVisibleCustomPropertiesCreator(), p);
        assertEquals(2, all.properties.size());
        // List order is kept: the second property written comes back at index 1.
        assertEquals("coins", all.properties.get(1).key.key);
        assertEquals("500", all.properties.get(1).value);
    }

    @Test
    public void parentIds() {
        Parcel p = Parcel.obtain();
        parentId(p, "folder-1", 77L, 1);
        zzq parent = (zzq) decode(new ParentDriveIdCreator(), p);
        assertEquals("folder-1", parent.resourceId);
        assertEquals(77L, parent.sqlId);
        assertEquals(1, parent.resourceType);

        p = Parcel.obtain(); // field 4 absent: the type stays -1
        parentId(p, null, 5L, null);
        parent = (zzq) decode(new ParentDriveIdCreator(), p);
        assertNull(parent.resourceId);
        assertEquals(-1, parent.resourceType);

        p = Parcel.obtain();
        int obj = begin(p, OBJECT);
        // ParentDriveIdSet uses the same typed-list layout in its field 2, here with two parent
        // ids.
        int f = begin(p, 2);
        p.writeInt(2);
        p.writeInt(1);
        parentId(p, "root", 1L, 0);
        p.writeInt(1);
        parentId(p, "games", 2L, 1);
        end(p, f);
        end(p, obj);
        ParentDriveIdSet set = (ParentDriveIdSet) decode(new ParentDriveIdSetCreator(), p);
        assertEquals(2, set.parents.size());
        assertEquals("games", set.parents.get(1).resourceId);
        assertEquals(2L, set.parents.get(1).sqlId);
    }
}
