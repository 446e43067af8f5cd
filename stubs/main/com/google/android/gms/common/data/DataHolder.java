// Stand-in for Google Play services' com.google.android.gms.common.data.DataHolder (a query result
// carried in a Drive event): here just its column names and status code, parcelled with plain writes.
package com.google.android.gms.common.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class DataHolder implements Parcelable {
    public final String[] columns;
    public final int statusCode;

    public DataHolder(String[] columns, int statusCode) {
        this.columns = columns;
        this.statusCode = statusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStringArray(columns);
        out.writeInt(statusCode);
    }

    public static final Parcelable.Creator<DataHolder> CREATOR = new Parcelable.Creator<DataHolder>() {
        @Override
        public DataHolder createFromParcel(Parcel in) {
            return new DataHolder(in.createStringArray(), in.readInt());
        }

        @Override
        public DataHolder[] newArray(int size) {
            return new DataHolder[size];
        }
    };
}
