// Stand-in for the Drive API's zzx (transfer-state options): the spaces SpaceListEventCreator decodes.
package com.google.android.gms.drive.events;

import com.google.android.gms.drive.DriveSpace;

import java.util.List;

public final class zzx {
    public final List<DriveSpace> spaces;

    public zzx(List<DriveSpace> spaces) {
        this.spaces = spaces;
    }
}
