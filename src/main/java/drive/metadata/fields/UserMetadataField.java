/*
 * A field holding a UserMetadata Parcelable. Its five attached keys join the field name and each
 * user attribute with a dot, so name "x" gives "x.displayName". The level is fixed at 6000000.
 */
package drive.metadata.fields;

import com.google.android.gms.drive.UserMetadata;

import java.util.Arrays;
import java.util.Collections;

public final class UserMetadataField extends ParcelableField<UserMetadata> {
  public UserMetadataField(String name, int requiredFeatureLevel) {
    super(name,
        Arrays.asList(
            qualifiedName(name, "permissionId"),
            qualifiedName(name, "displayName"),
            qualifiedName(name, "picture"),
            qualifiedName(name, "isAuthenticatedUser"),
            qualifiedName(name, "emailAddress")),
        Collections.<String>emptyList(),
        6000000);
  }

  // Concatenate the prefix string with the name string, separated by a dot
  public static String qualifiedName(String prefix, String name) {
    // The capacity matches the result length; String.valueOf counts a null part as "null", the
    // same text that append writes.
    return new StringBuilder(String.valueOf(prefix).length() + 1 + String.valueOf(name).length())
        .append(prefix).append(".").append(name).toString();
  }
}
