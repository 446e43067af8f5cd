/*
 * Builds Drive event parcels by hand with the SafeParcels helpers and checks that each creator
 * reads the written values back. Every parcel is an OBJECT header whose size end() patches in.
 * Inside it are fields of two kinds: fixed four-byte ints from intField, and variable-length
 * values framed by begin and end. A nested object reuses the same framing inside a field. decode
 * rewinds to zero and recycles the parcel, so each case obtains a new Parcel. The last test feeds
 * malformed parcels and expects BadParcelableException.
 */
package app.drive.events;

import static app.drive.SafeParcels.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.DriveSpace;
import com.google.android.gms.drive.events.ChangeEvent;
import com.google.android.gms.drive.events.CompletionEvent;
import com.google.android.gms.drive.events.zzb;
import com.google.android.gms.drive.events.zze;
import com.google.android.gms.drive.events.zzo;
import com.google.android.gms.drive.events.zzr;
import com.google.android.gms.drive.events.zzt;
import com.google.android.gms.drive.events.zzv;
import com.google.android.gms.drive.events.zzx;
import com.google.android.gms.internal.drive.zzh;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Each Drive event decoder reads back the values a safe parcel made by hand holds. */
@RunWith(RobolectricTestRunner.class)
public class EventDecodersTest {
    /**
     * A short header that keeps the size, 4, in the high 16 bits beside the id, so no separate
     * size word follows as it does after begin's header. For id 3 the word is 0x00040003.
     */
    private static void intField(Parcel p, int id, int value) {
        p.writeInt(4 << 16 | id);
        p.writeInt(value);
    }

    /**
     * Writes one complete object: ints in fields 2 and 3, with the flag stored as 1 or 0, then the
     * spaces as a typed list framed in field 4. It is decoded alone and also nested inside another
     * object's field.
     */
    private static void spaceEvent(Parcel p, int number, boolean flag, DriveSpace... spaces) {
        int obj = begin(p, OBJECT);
        intField(p, 2, number);
        intField(p, 3, flag ? 1 : 0);
        int f = begin(p, 4);
        p.writeTypedList(Arrays.asList(spaces));
        end(p, f);
        end(p, obj);
    }

    @Test
    public void changeAndCompletionEvents() {
        Parcel p = Parcel.obtain();
        int obj = begin(p, OBJECT);
        int f = begin(p, 2);
        new DriveId("file-1").writeToParcel(p, 0);
        end(p, f);
        f = begin(p, 12); // a field the decoder doesn't know is skipped
        p.writeString("ignored");
        end(p, f);
        // Field 3 follows the unknown field 12, so it is only read correctly if the decoder skips
        // field 12 by its recorded size.
        intField(p, 3, 5);
        end(p, obj);
        ChangeEvent change = (ChangeEvent) decode(new ChangeEventCreator(), p);
        assertEquals(new DriveId("file-1"), change.driveId);
        assertEquals(5, change.type);

        Bundle metadata = new Bundle();
        metadata.putString("title", "Notes");
        p = Parcel.obtain();
        obj = begin(p, OBJECT);
        f = begin(p, 2);
        new DriveId("file-2").writeToParcel(p, 0);
        end(p, f);
        f = begin(p, 3);
        p.writeString("player@example.com");
        end(p, f);
        f = begin(p, 6); // the MetadataBundle, itself a safe parcel holding a Bundle in field 2
        // inner sits inside field f, so end(p, inner) must run before end(p, f); the outer size
        // then covers the whole inner object.
        int inner = begin(p, OBJECT);
        int g = begin(p, 2);
        p.writeBundle(metadata);
        end(p, g);
        end(p, inner);
        end(p, f);
        f = begin(p, 7);
        p.writeStringList(Arrays.asList("save", "slot1"));
        end(p, f);
        intField(p, 8, 2);
        end(p, obj);
        CompletionEvent done = (CompletionEvent) decode(new CompletionEventCreator(), p);
        assertEquals(new DriveId("file-2"), done.driveId);
        assertEquals("player@example.com", done.text);
        assertEquals("Notes", done.metadataBundle.bundle.getString("title"));
        assertEquals(Arrays.asList("save", "slot1"), done.tags);
        assertEquals(2, done.status);
        // Nothing else was written to the object, so the remaining fields keep null.
        assertNull(done.firstDescriptor);
        assertNull(done.secondDescriptor);
        assertNull(done.binder);
    }

    @Test
    public void dataHolderIntAndSpaceEvents() {
        Parcel p = Parcel.obtain();
        int obj = begin(p, OBJECT);
        int f = begin(p, 2);
        // The DataHolder writes itself into field 2; its columns and status code are then checked
        // after decoding.
        new DataHolder(new String[] {"title", "size"}, 7).writeToParcel(p, 0);
        end(p, f);
        // Field 3 written as 1 reads back as a true flag, and field 4 as the number.
        intField(p, 3, 1);
        intField(p, 4, 9);
        end(p, obj);
        zzo query = (zzo) decode(new DataHolderEventCreator(), p);
        assertEquals(Arrays.asList("title", "size"), Arrays.asList(query.dataHolder.columns));
        assertEquals(7, query.dataHolder.statusCode);
        assertTrue(query.flag);
        assertEquals(9, query.number);

        p = Parcel.obtain();
        obj = begin(p, OBJECT);
        // An object holding only field 2 is enough for this creator.
        intField(p, 2, 42);
        end(p, obj);
        assertEquals(42, ((zzt) decode(new IntEventCreator(), p)).type);

        p = Parcel.obtain();
        spaceEvent(p, 3, true, new DriveSpace("drive"), new DriveSpace("appDataFolder"));
        zze options = (zze) decode(new SpaceEventCreator(), p);
        assertEquals(3, options.number);
        assertTrue(options.flag);
        assertEquals("appDataFolder", options.spaces.get(1).name);

        p = Parcel.obtain(); // zzb wraps a zze in field 3, decoded with zze.CREATOR
        obj = begin(p, OBJECT);
        f = begin(p, 3);
        // spaceEvent writes its own OBJECT header, so field 3 holds a complete nested object with
        // its own size.
        spaceEvent(p, 1, false, new DriveSpace("photos"));
        end(p, f);
        end(p, obj);
        zzb wrapper = (zzb) decode(new EventWrapperCreator(), p);
        assertEquals(1, wrapper.options.number);
        assertEquals("photos", wrapper.options.spaces.get(0).name);

        p = Parcel.obtain();
        obj = begin(p, OBJECT);
        f = begin(p, 2);
        // Here the typed list goes straight into field 2, without an inner object header.
        p.writeTypedList(Arrays.asList(new DriveSpace("drive")));
        end(p, f);
        end(p, obj);
        assertEquals("drive", ((zzx) decode(new SpaceListEventCreator(), p)).spaces.get(0).name);
    }

    @Test
    public void transferEvents() {
        // The second transfer's byte counts are above the int range, so the assertions show they
        // are read back as 64-bit longs.
        zzh first = new zzh(0, new DriveId("a"), 1, 10L, 100L);
        zzh second = new zzh(1, new DriveId("b"), 2, 5_000_000_000L, 6_000_000_000L);
        Parcel p = Parcel.obtain();
        int obj = begin(p, OBJECT);
        int f = begin(p, 3);
        // Both transfers go into field 3 as one typed list; order is kept, so index 1 is the
        // second transfer.
        p.writeTypedList(Arrays.asList(first, second));
        end(p, f);
        end(p, obj);
        zzv state = (zzv) decode(new ListEventWrapperCreator(), p);
        assertEquals(2, state.transfers.size());
        assertEquals(new DriveId("b"), state.transfers.get(1).driveId);
        assertEquals(5_000_000_000L, state.transfers.get(1).bytesTransferred);

        p = Parcel.obtain();
        obj = begin(p, OBJECT);
        f = begin(p, 2);
        // A single transfer is written inline into field 2.
        first.writeToParcel(p, 0);
        end(p, f);
        end(p, obj);
        zzh progress = ((zzr) decode(new SingleEventWrapperCreator(), p)).transfer;
        assertEquals(new DriveId("a"), progress.driveId);
        assertEquals(1, progress.status);
        assertEquals(10L, progress.bytesTransferred);
        assertEquals(100L, progress.totalBytes);
    }

    @Test
    public void badParcelsAreRejected() {
        Parcel p = Parcel.obtain(); // no object header
        // With no begin header, the first word is this short int header, so the creator finds no
        // object header and throws.
        intField(p, 2, 1);
        // A lambda can only capture an effectively final local, which is why the next case uses a
        // new variable q instead of reassigning p.
        assertThrows(BadParcelableException.class, () -> decode(new IntEventCreator(), p));

        Parcel q = Parcel.obtain(); // an int field with the wrong size
        int obj = begin(q, OBJECT);
        // The header gives size 8 and a long follows, so the bytes agree with each other, but not
        // with the four bytes an int field must have.
        q.writeInt(8 << 16 | 2);
        q.writeLong(1L);
        end(q, obj);
        assertThrows(BadParcelableException.class, () -> decode(new IntEventCreator(), q));
    }
}
