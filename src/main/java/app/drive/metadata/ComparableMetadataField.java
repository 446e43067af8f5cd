package app.drive.metadata;

public abstract class ComparableMetadataField<T extends Comparable<T>> extends BundleMetadataField<T> {
    public ComparableMetadataField(String str, int i) {
        super(str, i);
    }
}
