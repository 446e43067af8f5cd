/*
 * Base class for metadata fields read from a Bundle under a fixed key. extract requires a non-null
 * bundle and returns null when the key is missing or maps to null. Otherwise it hands the bundle
 * to the subclass's parseValue. getName and toString both return the key.
 */
package app.drive.metadata;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

public abstract class BundleMetadataField<T> implements MetadataField<T> {
    public final String fieldName;

    public BundleMetadataField(String name, int i) {
        // A null name fails here with a NullPointerException naming fieldName, so the key is never
        // null afterwards.
        this.fieldName = Preconditions.checkNotNull(name, "fieldName");
        // The resulting sets are built but not kept.
        Collections.singleton(name);
        Collections.emptySet();
    }

    @Override
    public final T extract(Bundle bundle) {
        // Fails fast on a null bundle instead of returning null.
        Preconditions.checkNotNull(bundle, "bundle");
        // A missing key and a key stored with a null value both give null here, so parseValue runs
        // only when a non-null value is present.
        if (bundle.get(this.fieldName) != null) {
            return parseValue(bundle);
        }
        return null;
    }

    /**
     * Called only after extract has seen a non-null value under fieldName.
     */
    public abstract T parseValue(Bundle bundle);

    @Override
    public final String getName() {
        return this.fieldName;
    }

    @Override
    public String toString() {
        return this.fieldName;
    }

    public BundleMetadataField(String name, Collection<String> collection, Collection<String> collection2, int i) {
        this.fieldName = Preconditions.checkNotNull(name, "fieldName");
        // The resulting sets are built but not kept.
        Collections.unmodifiableSet(new HashSet<>(collection));
        Collections.unmodifiableSet(new HashSet<>(collection2));
    }
}
