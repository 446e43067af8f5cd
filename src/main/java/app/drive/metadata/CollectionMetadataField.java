package app.drive.metadata;

import java.util.Collection;

public abstract class CollectionMetadataField<T> extends BundleMetadataField<Collection<T>> {
    public CollectionMetadataField(String str, Collection<String> collection, Collection<String> collection2, int i) {
        super(str, collection, collection2, i);
    }
}
