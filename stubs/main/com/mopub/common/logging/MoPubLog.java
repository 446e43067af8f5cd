// Stand-in for the MoPub SDK's com.mopub.common.logging.MoPubLog: writes to the Android log.
package com.mopub.common.logging;

import android.util.Log;

public final class MoPubLog {
    public enum SdkLogEvent {
        ERROR_WITH_THROWABLE
    }

    private MoPubLog() {
    }

    public static void log(SdkLogEvent event, String message, Throwable throwable) {
        Log.e("MoPub", event + ": " + message, throwable);
    }
}
