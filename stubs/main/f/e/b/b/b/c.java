// Stands in for Google Analytics' GoogleAnalytics (f.e.b.b.b.c): makes trackers from an XML config
// (<string name="ga_trackingId">...</string> and the like).
package f.e.b.b.b;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class c {
    private final Context context;

    private c(Context context) {
        this.context = context;
    }

    // getInstance
    public static c k(Context context) {
        return new c(context.getApplicationContext());
    }

    // newTracker(int)
    public i_2 n(int xmlRes) {
        Map<String, String> config = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(xmlRes)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String name = event == XmlPullParser.START_TAG ? parser.getAttributeValue(null, "name") : null;
                if (name != null) config.put(name, parser.nextText());
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return new i_2(config);
    }
}
