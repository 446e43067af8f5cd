package drive.metadata.fields;

/**
 * A simple interface for objects that provide a Metadata key.
 */
public abstract interface Keyed
{
  public abstract String getKey();
}
