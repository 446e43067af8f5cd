// Stands in for Firebase Remote Config (FirebaseRemoteConfig, f.e.d.y.j_2): serves the defaults parsed from the
// XML resource given to setDefaultsAsync, overridden by what a test puts into values; there is no server, so
// fetchAndActivate completes at once with nothing new.
package f.e.d.y;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class j_2 {
    private static j_2 instance;

    public final Map<String, String> defaults = new HashMap<>();
    public final Map<String, String> values = new HashMap<>();
    public o settings;

    // getInstance
    public static synchronized j_2 d() {
        if (instance == null) instance = new j_2();
        return instance;
    }

    // getString: "" for a key it doesn't know, as the real one
    public String f(String key) {
        String value = values.containsKey(key) ? values.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }

    // setDefaultsAsync(int): <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>
    public void o(int xmlRes) throws XmlPullParserException, IOException {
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

    // setConfigSettingsAsync
    public void n(o settings) {
        this.settings = settings;
    }

    // fetchAndActivate: true only if fetched values were activated; nothing comes from a server here
    public f.e.b.b.q.i_2<Boolean> c() {
        return new f.e.b.b.q.i_2<>(Boolean.FALSE, null);
    }
}
