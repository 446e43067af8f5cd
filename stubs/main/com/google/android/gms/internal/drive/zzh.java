// Stand-in for the Drive API's com.google.android.gms.internal.drive.zzh (one file transfer's
// progress: type, file, status, bytes done, bytes in all), parcelled with plain writes.
package com.google.android.gms.internal.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.DriveId;

/**
 * Parcels a transfer's type, DriveId, status, bytes done and total bytes in that order, and
 * createFromParcel must read them back in the same order.
 */
public final class zzh implements Parcelable {
    public final int type;
    public final DriveId driveId;
    public final int status;
    public final long bytesTransferred;
    public final long totalBytes;

    public zzh(int type, DriveId driveId, int status, long bytesTransferred, long totalBytes) {
        this.type = type;
        this.driveId = driveId;
        this.status = status;
        this.bytesTransferred = bytesTransferred;
        this.totalBytes = totalBytes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        driveId.writeToParcel(out, flags);
        out.writeInt(status);
        out.writeLong(bytesTransferred);
        out.writeLong(totalBytes);
    }

    public static final Parcelable.Creator<zzh> CREATOR = new Parcelable.Creator<zzh>() {
        @Override
        public zzh createFromParcel(Parcel in) {
            return new zzh(in.readInt(), DriveId.CREATOR.createFromParcel(in), in.readInt(), in.readLong(), in.readLong());
        }

        @Override
        public zzh[] newArray(int size) {
            return new zzh[size];
        }
    };
}
