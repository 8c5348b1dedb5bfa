// Stand-in for the UT analytics SDK's tracker (com.ut.mini.UTTracker). Nothing is uploaded: each
// hit, with the global properties added, is kept in memory (the last MAX_HITS of them).
package com.ut.mini;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UTTracker {
    public static final int MAX_HITS = 500;

    private final Map<String, String> globalProperties = new HashMap<>();
    private final List<Map<String, String>> sentHits = new ArrayList<>();

    public synchronized void setGlobalProperty(String key, String value) {
        if (key != null) {
            globalProperties.put(key, value);
        }
    }

    public synchronized String getGlobalProperty(String key) {
        return globalProperties.get(key);
    }

    public synchronized void send(Map<String, String> hit) {
        if (hit == null) {
            return;
        }
        Map<String, String> copy = new HashMap<>(globalProperties);
        copy.putAll(hit);
        sentHits.add(copy);
        if (sentHits.size() > MAX_HITS) {
            sentHits.remove(0);
        }
    }

    public synchronized List<Map<String, String>> getSentHits() {
        return new ArrayList<>(sentHits);
    }
}
