// Stand-in for the Drive API's event zzr (transfer progress): the one transfer
// SingleEventWrapperCreator decodes.
package com.google.android.gms.drive.events;

import com.google.android.gms.internal.drive.zzh;

public final class zzr {
    public final zzh transfer;

    public zzr(zzh transfer) {
        this.transfer = transfer;
    }
}
