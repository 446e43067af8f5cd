// Stand-in for the Drive API's metadata zzq (a parent's id: resource id, row id, resource type).
// Its CREATOR is this project's ParentDriveIdCreator.
package com.google.android.gms.drive.metadata.internal;

import android.os.Parcelable;

import drive.metadata.fields.ParentDriveIdCreator;

public final class zzq {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zzq> CREATOR = new ParentDriveIdCreator();

    public final String resourceId;
    public final long sqlId;
    public final int resourceType;

    public zzq(String resourceId, long sqlId, int resourceType) {
        this.resourceId = resourceId;
        this.sqlId = sqlId;
        this.resourceType = resourceType;
    }
}
