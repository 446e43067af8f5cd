// Stands in for Firebase Remote Config (FirebaseRemoteConfig): serves the defaults parsed from the
// XML resource given to setDefaultsAsync, overridden by what a test puts into values; there is no server, so
// fetchAndActivate completes at once with nothing new.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    public final Map<String, String> defaults = new HashMap<>();
    public final Map<String, String> values = new HashMap<>();
    public FirebaseRemoteConfigSettings settings;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    // "" for a key it doesn't know, as the real one
    public String getString(String key) {
        String value = values.containsKey(key) ? values.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }

    // <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>
    public void setDefaultsAsync(int xmlRes) throws XmlPullParserException, IOException {
        // This parses at once and throws parse errors, where Firebase returns a Task.
        XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(xmlRes);
        String tag = null, key = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) tag = parser.getName();
            else if (event == XmlPullParser.END_TAG) tag = null;
            else if (event == XmlPullParser.TEXT && "key".equals(tag)) key = parser.getText();
            else if (event == XmlPullParser.TEXT && "value".equals(tag)) defaults.put(key, parser.getText());
        }
        parser.close();
    }

    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // This returns nothing, where Firebase returns a Task.
        this.settings = settings;
    }

    // True only if fetched values were activated; nothing comes from a server here
    public Task<Boolean> fetchAndActivate() {
        return new Task<>(Boolean.FALSE, null);
    }
}
