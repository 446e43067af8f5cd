// Stand-in for the Drive API's metadata zzc (a custom property: key and value). Its CREATOR is this
// project's CustomPropertyCreator.
package com.google.android.gms.drive.metadata.internal;

import android.os.Parcelable;

import com.google.android.gms.drive.metadata.CustomPropertyKey;

import drive.metadata.fields.CustomPropertyCreator;

public final class zzc {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zzc> CREATOR = new CustomPropertyCreator();

    public final CustomPropertyKey key;
    public final String value;

    public zzc(CustomPropertyKey key, String value) {
        this.key = key;
        this.value = value;
    }
}
