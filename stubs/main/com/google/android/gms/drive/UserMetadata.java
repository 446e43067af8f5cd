// Stand-in for the Drive API's com.google.android.gms.drive.UserMetadata: a user named in file
// metadata (kept in a Bundle and read back by UserMetadataField), parcelled with plain writes.
package com.google.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ReflectedParcelable;

public final class UserMetadata implements ReflectedParcelable {
    public final String displayName;
    public final String emailAddress;

    public UserMetadata(String displayName, String emailAddress) {
        this.displayName = displayName;
        this.emailAddress = emailAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(displayName);
        out.writeString(emailAddress);
    }

    public static final Parcelable.Creator<UserMetadata> CREATOR = new Parcelable.Creator<UserMetadata>() {
        @Override
        public UserMetadata createFromParcel(Parcel in) {
            return new UserMetadata(in.readString(), in.readString());
        }

        @Override
        public UserMetadata[] newArray(int size) {
            return new UserMetadata[size];
        }
    };
}
