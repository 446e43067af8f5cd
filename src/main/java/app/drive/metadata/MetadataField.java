/*
 * Contract for a named metadata field that extracts a value of type T from a Bundle.
 */
package app.drive.metadata;

import android.os.Bundle;

public interface MetadataField<T> {
    T extract(Bundle bundle);

    String getName();
}
