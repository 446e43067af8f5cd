// Stands in for Google Analytics' Tracker: keeps the hits it is given to send.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    public final Map<String, String> config;
    public final List<Map<String, String>> sent = new ArrayList<>();
    public String screenName;

    public Tracker(Map<String, String> config) {
        this.config = config;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Only stores the hit in sent; Google Analytics' Tracker sends it.
     */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("&tid", config.get("ga_trackingId"));
        hit.put("&cd", screenName);
        sent.add(hit);
    }
}
