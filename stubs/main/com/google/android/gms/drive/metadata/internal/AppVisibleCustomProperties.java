// Stand-in for the Drive API's com.google.android.gms.drive.metadata.internal.AppVisibleCustomProperties:
// the custom properties AppVisibleCustomPropertiesCreator decodes.
package com.google.android.gms.drive.metadata.internal;

import java.util.List;

public final class AppVisibleCustomProperties {
    public final List<zzc> properties;

    public AppVisibleCustomProperties(List<zzc> properties) {
        this.properties = properties;
    }
}
