// Stand-in for the Drive API's com.google.android.gms.drive.metadata.internal.ParentDriveIdSet:
// the parent ids ParentDriveIdSetCreator decodes.
package com.google.android.gms.drive.metadata.internal;

import java.util.List;

public final class ParentDriveIdSet {
    public final List<zzq> parents;

    public ParentDriveIdSet(List<zzq> parents) {
        this.parents = parents;
    }
}
