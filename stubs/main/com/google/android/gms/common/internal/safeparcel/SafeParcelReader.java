// Stand-in for Google Play services' SafeParcelReader (com.google.android.gms.common.internal.safeparcel),
// with the members the Drive decoders call. It reads the "safe parcel" layout from an android.os.Parcel:
//   object  = header(0x4F45, size of the fields in bytes), then its fields in any order
//   field   = header(id, size), then the value, written with Parcel's own write calls
//   header  = one int: field id in the low 16 bits, size in the high 16 bits; when the high 16 bits are
//             0xFFFF the size follows in a second int.
// A variable-size value of size 0 reads as null.
package com.google.android.gms.common.internal.safeparcel;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.function.Function;

public final class SafeParcelReader {
    private static final int OBJECT_HEADER = 0x4F45;

    private SafeParcelReader() {
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    private static int readSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }

    /** Reads the object header and returns the position where the object's fields end. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = readHeader(parcel);
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (getFieldId(header) != OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (size < 0 || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end + " position=" + parcel.dataPosition());
        }
    }

    private static void expectSize(Parcel parcel, int header, int expected) {
        int size = readSize(parcel, header);
        if (size != expected) {
            throw new BadParcelableException("Expected size " + expected + " for field " + getFieldId(header) + ", got " + size);
        }
    }

    public static int readInt(Parcel parcel, int header) {
        expectSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return readInt(parcel, header) != 0;
    }

    public static long readLong(Parcel parcel, int header) {
        expectSize(parcel, header, 8);
        return parcel.readLong();
    }

    /** Reads a variable-size value; size 0 means null. Leaves the parcel just past the field. */
    private static <T> T readVariable(Parcel parcel, int header, Function<Parcel, T> read) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = read.apply(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static String createString(Parcel parcel, int header) {
        return readVariable(parcel, header, Parcel::readString);
    }

    public static ArrayList<String> createStringList(Parcel parcel, int header) {
        return readVariable(parcel, header, Parcel::createStringArrayList);
    }

    public static Bundle createBundle(Parcel parcel, int header) {
        return readVariable(parcel, header, Parcel::readBundle);
    }

    public static IBinder readIBinder(Parcel parcel, int header) {
        return readVariable(parcel, header, Parcel::readStrongBinder);
    }

    /** Reads one value with its class's own CREATOR. */
    public static <T> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return readVariable(parcel, header, creator::createFromParcel);
    }

    /** Reads a list written by Parcel.writeTypedList, each item with the CREATOR given. */
    public static <T> ArrayList<T> createTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return readVariable(parcel, header, p -> p.createTypedArrayList(creator));
    }
}
