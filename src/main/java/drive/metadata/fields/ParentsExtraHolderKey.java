/*
 * Supplies the fixed key "parentsExtraHolder", under which FieldRegistry registers the shared
 * instance as a cleaner.
 */
package drive.metadata.fields;

public final class ParentsExtraHolderKey
  implements Keyed
{
  @Override
  public final String getKey()
  {
    return "parentsExtraHolder";
  }
}
