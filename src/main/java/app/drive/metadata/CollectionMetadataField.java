/*
 * Base class for bundle-backed metadata fields whose value is a Collection of T; it only passes
 * its constructor arguments on to BundleMetadataField.
 */
package app.drive.metadata;

import java.util.Collection;

public abstract class CollectionMetadataField<T> extends BundleMetadataField<Collection<T>> {
    public CollectionMetadataField(String name, Collection<String> collection, Collection<String> collection2, int i) {
        super(name, collection, collection2, i);
    }
}
