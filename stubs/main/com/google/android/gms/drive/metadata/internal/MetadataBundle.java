// Stand-in for the Drive API's com.google.android.gms.drive.metadata.internal.MetadataBundle: the
// Bundle of metadata values (read out by the drive.metadata.fields readers). Its CREATOR is this
// project's MetadataBundleCreator.
package com.google.android.gms.drive.metadata.internal;

import android.os.Bundle;
import android.os.Parcelable;

import drive.metadata.fields.MetadataBundleCreator;

public final class MetadataBundle {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<MetadataBundle> CREATOR = new MetadataBundleCreator();

    public final Bundle bundle;

    public MetadataBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
