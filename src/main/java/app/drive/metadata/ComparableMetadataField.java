/*
 * Base class for bundle-backed metadata fields whose value type is Comparable; it passes its
 * arguments up.
 */
package app.drive.metadata;

public abstract class ComparableMetadataField<T extends Comparable<T>> extends BundleMetadataField<T> {
    public ComparableMetadataField(String name, int i) {
        super(name, i);
    }
}
