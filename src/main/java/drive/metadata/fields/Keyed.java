package drive.metadata.fields;

/**
 * A simple interface for objects that provide a Metadata key.
 */
public interface Keyed
{
  /**
   * FieldRegistry uses this value as the unique key for a cleaner.
   */
  String getKey();
}
