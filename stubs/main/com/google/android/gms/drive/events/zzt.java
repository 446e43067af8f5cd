// Stand-in for the Drive API's event zzt: the one int IntEventCreator decodes.
package com.google.android.gms.drive.events;

public final class zzt {
    public final int type;

    public zzt(int type) {
        this.type = type;
    }
}
