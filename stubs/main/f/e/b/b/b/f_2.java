// Stands in for Google Analytics' HitBuilders.ScreenViewBuilder (f.e.b.b.b.f_2).
package f.e.b.b.b;

import java.util.HashMap;
import java.util.Map;

public class f_2 {
    // build
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "screenview");
        return hit;
    }
}
