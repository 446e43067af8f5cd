// Stand-in for the Drive API's com.google.android.gms.drive.DriveSpace: a named space of files,
// parcelled with plain writes.
package com.google.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

public final class DriveSpace implements Parcelable {
    public final String name;

    public DriveSpace(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
    }

    public static final Parcelable.Creator<DriveSpace> CREATOR = new Parcelable.Creator<DriveSpace>() {
        @Override
        public DriveSpace createFromParcel(Parcel in) {
            return new DriveSpace(in.readString());
        }

        @Override
        public DriveSpace[] newArray(int size) {
            return new DriveSpace[size];
        }
    };
}
