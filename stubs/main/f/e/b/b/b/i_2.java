// Stands in for Google Analytics' Tracker (f.e.b.b.b.i_2): keeps the hits it is given to send.
package f.e.b.b.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class i_2 {
    public final Map<String, String> config;
    public final List<Map<String, String>> sent = new ArrayList<>();
    public String screenName;

    public i_2(Map<String, String> config) {
        this.config = config;
    }

    // setScreenName
    public void o0(String screenName) {
        this.screenName = screenName;
    }

    // send
    public void l0(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("&tid", config.get("ga_trackingId"));
        hit.put("&cd", screenName);
        sent.add(hit);
    }
}
