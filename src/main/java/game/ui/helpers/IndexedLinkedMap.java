package game.ui.helpers;

import java.util.LinkedHashMap;
import java.util.Map;

public class IndexedLinkedMap<K, V> extends LinkedHashMap<K, V> {
    // Returns the entry at the given insertion-order position, or null if there is none
    public Map.Entry<K, V> entryAt(int index) {
        int i = 0;
        // Walks from the first entry on every call, so cost grows with the index
        for (Map.Entry<K, V> entry : entrySet()) {
            if (i++ == index) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Also null when the stored value itself is null
     */
    public V valueAt(int index) {

        Map.Entry<K, V> entry = entryAt(index);
        if (entry == null) {
            return null;
        } else {
            return entry.getValue();
        }
    }

}
