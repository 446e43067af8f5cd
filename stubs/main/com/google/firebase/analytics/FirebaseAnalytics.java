// Stands in for Firebase Analytics: keeps the events it is given, in order (names and parameters).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final List<String> events = new ArrayList<>();
    public final List<Bundle> params = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public synchronized void logEvent(String name, Bundle bundle) {
        events.add(name);
        params.add(bundle);
    }
}
