package unnamed;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the objects under watch with the key and parameters they were registered with; an
 * object that is no longer used drops out by itself. Removing a watched object sends its page hit
 * (the key as the page, the kept parameters as properties) to the analytics tracker. Return codes:
 * -3 null key or object, -1 not watched, 0 done.
 */
public class ObjectSender {
    public static class Entry {
        public final String key;
        public final Map<String, String> params;

        public Entry(String key, Map<String, String> params) {
            this.key = key;
            this.params = params;
        }
    }

    public final Map<Object, Entry> watched = new WeakHashMap<>();

    public synchronized int send(String key, Object request, Map<String, String> params) {
        if (key == null || request == null) {
            return -3;
        }
        watched.put(request, new Entry(key, params == null ? new HashMap<String, String>() : new HashMap<>(params)));
        return 0;
    }

    public synchronized int remove(Object request) {
        if (request == null) {
            return -3;
        }
        Entry entry = watched.remove(request);
        if (entry == null) {
            return -1;
        }
        Map<String, String> trackParams = new UTHitBuilders.UTPageHitBuilder(entry.key)
                .setProperties(entry.params)
                .build();
        UTAnalytics.getInstance().getDefaultTracker().send(trackParams);
        return 0;
    }

    public synchronized void update(Object request, Map<String, String> map) {
        Entry entry = request == null ? null : watched.get(request);
        if (entry != null && map != null) {
            entry.params.putAll(map);
        }
    }

    public synchronized Entry get(Object request) {
        return watched.get(request);
    }
}
