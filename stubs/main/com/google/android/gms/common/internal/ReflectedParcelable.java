// Stand-in for Google Play services' com.google.android.gms.common.internal.ReflectedParcelable:
// a Parcelable whose CREATOR is found by reflection (a marker only).
package com.google.android.gms.common.internal;

import android.os.Parcelable;

public interface ReflectedParcelable extends Parcelable {
}
