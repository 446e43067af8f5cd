// Stand-in for the MoPub SDK's com.mopub.common.Preconditions (the one member ProgressOverlay calls).
package com.mopub.common;

public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException("Object can not be null.");
        }
    }
}
