// Stands in for the adfly interactive SDK's manager (XbInteractiveManager). There is no ad server
// here: init succeeds at once.
package com.xb.interactivelibrary;

import android.content.Context;

public class XbInteractiveManager {
    private static final XbInteractiveManager instance = new XbInteractiveManager();

    public static XbInteractiveManager getInstance() {
        return instance;
    }

    public void init(Context context, String appKey, String appSecret, InitCallback callback) {
        callback.initSuccess();
    }
}
