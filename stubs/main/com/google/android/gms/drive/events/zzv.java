// Stand-in for the Drive API's event zzv (transfer state): the list of transfers
// ListEventWrapperCreator decodes.
package com.google.android.gms.drive.events;

import com.google.android.gms.internal.drive.zzh;

import java.util.List;

public final class zzv {
    public final List<zzh> transfers;

    public zzv(List<zzh> transfers) {
        this.transfers = transfers;
    }
}
