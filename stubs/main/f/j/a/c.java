// Stands in for the adfly interactive SDK's manager (XbInteractiveManager, f.j.a.c). There is no ad server
// here: init succeeds at once.
package f.j.a;

import android.content.Context;

import f.j.a.g.a;

public class c {
    private static final c instance = new c();

    // getInstance
    public static c k() {
        return instance;
    }

    // init(context, appKey, appSecret, callback)
    public void m(Context context, String appKey, String appSecret, a callback) {
        callback.b();
    }
}
