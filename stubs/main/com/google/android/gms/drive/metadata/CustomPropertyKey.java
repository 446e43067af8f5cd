// Stand-in for the Drive API's com.google.android.gms.drive.metadata.CustomPropertyKey (a custom
// property's key and visibility). Its CREATOR is this project's CustomPropertyKeyCreator.
package com.google.android.gms.drive.metadata;

import android.os.Parcelable;

import app.drive.metadata.CustomPropertyKeyCreator;

public final class CustomPropertyKey {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<CustomPropertyKey> CREATOR = new CustomPropertyKeyCreator();

    public final String key;
    public final int visibility;

    public CustomPropertyKey(String key, int visibility) {
        this.key = key;
        this.visibility = visibility;
    }
}
