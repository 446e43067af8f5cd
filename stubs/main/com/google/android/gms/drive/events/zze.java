// Stand-in for the Drive API's zze (changes-available options: a number, a flag and the spaces
// watched). Its CREATOR is this project's SpaceEventCreator.
package com.google.android.gms.drive.events;

import android.os.Parcelable;

import app.drive.events.SpaceEventCreator;

import com.google.android.gms.drive.DriveSpace;

import java.util.List;

public final class zze {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zze> CREATOR = new SpaceEventCreator();

    public final int number;
    public final boolean flag;
    public final List<DriveSpace> spaces;

    public zze(int number, boolean flag, List<DriveSpace> spaces) {
        this.number = number;
        this.flag = flag;
        this.spaces = spaces;
    }
}
