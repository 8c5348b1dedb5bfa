package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts logged events per source and event code.
 */
public class EventCounter {
    public static final EventCounter INSTANCE = new EventCounter();

    public final Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();

    public static EventCounter getInstance() {
        return INSTANCE;
    }

    public void increment(String source, String eventCode) {
        String key = source + "|" + eventCode;
        AtomicInteger count = counts.get(key);
        if (count == null) {
            counts.putIfAbsent(key, new AtomicInteger());
            count = counts.get(key);
        }
        count.incrementAndGet();
    }

    public int getCount(String source, String eventCode) {
        AtomicInteger count = counts.get(source + "|" + eventCode);
        return count == null ? 0 : count.get();
    }

    /**
     * Returns the counts so far and starts again from zero.
     */
    public synchronized Map<String, Integer> drain() {
        Map<String, Integer> result = new HashMap<>();
        for (Map.Entry<String, AtomicInteger> entry : counts.entrySet()) {
            result.put(entry.getKey(), entry.getValue().getAndSet(0));
        }
        return result;
    }
}
