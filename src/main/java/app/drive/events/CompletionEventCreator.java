/*
 * Decodes a CompletionEvent from a safe-parcel Parcel and passes the values to its constructor.
 * Each field header is dispatched by id: 2 is the DriveId, 3 a string, 4 and 5 two file
 * descriptors, 6 a MetadataBundle, 7 a string list, 8 an int and 9 a binder. Unknown ids are
 * skipped. Any field that is not present keeps its null or 0 default, so the event can be built
 * from a partial parcel.
 */
package app.drive.events;

import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.events.CompletionEvent;
import com.google.android.gms.drive.metadata.internal.MetadataBundle;

import java.util.ArrayList;

public final class CompletionEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<String> arrayList = null;
        DriveId driveId = null;
        MetadataBundle metadataBundle = null;
        // The two descriptors share a type and differ only by field id, 4 for firstDescriptor and
        // 5 for secondDescriptor.
        ParcelFileDescriptor secondDescriptor = null;
        ParcelFileDescriptor firstDescriptor = null;
        String text = null;
        IBinder iBinder = null;
        int number = 0;
        // Fields may come in any order, and if an id repeats, the later value overwrites the
        // earlier one.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    driveId = SafeParcelReader.createParcelable(parcel, header, DriveId.CREATOR);
                    break;
                case 3:
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    firstDescriptor = SafeParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    break;
                case 5:
                    secondDescriptor = SafeParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    break;
                case 6:
                    metadataBundle = SafeParcelReader.createParcelable(parcel, header, MetadataBundle.CREATOR);
                    break;
                case 7:
                    arrayList = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 8:
                    number = SafeParcelReader.readInt(parcel, header);
                    break;
                case 9:
                    iBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if the field loop did not stop exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order matters: firstDescriptor (field 4) must precede secondDescriptor (field
        // 5), or the two would be swapped silently.
        return new CompletionEvent(driveId, text, firstDescriptor, secondDescriptor, metadataBundle, arrayList, number, iBinder);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CompletionEvent[i];
    }
}
