// Stand-in for the MoPub SDK's com.mopub.common.VisibleForTesting: marks a member made visible for tests.
package com.mopub.common;

public @interface VisibleForTesting {
}
