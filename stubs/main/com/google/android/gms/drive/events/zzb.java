// Stand-in for the Drive API's event zzb (changes available): wraps the zze that
// EventWrapperCreator decodes.
package com.google.android.gms.drive.events;

public final class zzb {
    public final zze options;

    public zzb(zze options) {
        this.options = options;
    }
}
