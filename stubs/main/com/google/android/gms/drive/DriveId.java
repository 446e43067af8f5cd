// Stand-in for the Drive API's com.google.android.gms.drive.DriveId: a file's id (its resource id),
// parcelled with plain writes; equal ids compare equal (ParentsField keeps them in a HashSet).
package com.google.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

public final class DriveId implements Parcelable {
    public final String resourceId;

    public DriveId(String resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DriveId && java.util.Objects.equals(resourceId, ((DriveId) other).resourceId);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(resourceId);
    }

    @Override
    public String toString() {
        return "DriveId:" + resourceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(resourceId);
    }

    public static final Parcelable.Creator<DriveId> CREATOR = new Parcelable.Creator<DriveId>() {
        @Override
        public DriveId createFromParcel(Parcel in) {
            return new DriveId(in.readString());
        }

        @Override
        public DriveId[] newArray(int size) {
            return new DriveId[size];
        }
    };
}
