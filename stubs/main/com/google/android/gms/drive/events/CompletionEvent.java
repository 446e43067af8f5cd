// Stand-in for the Drive API's com.google.android.gms.drive.events.CompletionEvent: the values
// CompletionEventCreator decodes (file id, account text, the two content descriptors, the changed
// metadata, tags, status and the binder to report back on).
package com.google.android.gms.drive.events;

import android.os.IBinder;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.metadata.internal.MetadataBundle;

import java.util.List;

public final class CompletionEvent {
    public final DriveId driveId;
    public final String text;
    public final ParcelFileDescriptor firstDescriptor;
    public final ParcelFileDescriptor secondDescriptor;
    public final MetadataBundle metadataBundle;
    public final List<String> tags;
    public final int status;
    public final IBinder binder;

    public CompletionEvent(DriveId driveId, String text, ParcelFileDescriptor firstDescriptor,
            ParcelFileDescriptor secondDescriptor, MetadataBundle metadataBundle, List<String> tags,
            int status, IBinder binder) {
        this.driveId = driveId;
        this.text = text;
        this.firstDescriptor = firstDescriptor;
        this.secondDescriptor = secondDescriptor;
        this.metadataBundle = metadataBundle;
        this.tags = tags;
        this.status = status;
        this.binder = binder;
    }
}
