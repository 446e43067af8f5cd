// Stand-in for the Drive API's com.google.android.gms.drive.events.ChangeEvent: which file changed
// and the change flags, as ChangeEventCreator decodes them.
package com.google.android.gms.drive.events;

import com.google.android.gms.drive.DriveId;

public final class ChangeEvent {
    public final DriveId driveId;
    public final int type;

    public ChangeEvent(DriveId driveId, int type) {
        this.driveId = driveId;
        this.type = type;
    }
}
