// Stand-in for the Drive API's event zzo (a query-result event): the DataHolder, flag and number
// DataHolderEventCreator decodes.
package com.google.android.gms.drive.events;

import com.google.android.gms.common.data.DataHolder;

public final class zzo {
    public final DataHolder dataHolder;
    public final boolean flag;
    public final int number;

    public zzo(DataHolder dataHolder, boolean flag, int number) {
        this.dataHolder = dataHolder;
        this.flag = flag;
        this.number = number;
    }
}
