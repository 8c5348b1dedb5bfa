package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Gathers the web core's set-up statistics: a set of flag bits, the set-up mode and named values.
 */
public class StatsCollector {
    public static final AtomicLong flags = new AtomicLong(0);
    public static volatile int mode = 0;
    public static final ConcurrentHashMap<String, Integer> statsMap = new ConcurrentHashMap<>();

    public static void setFlag(long flag) {
        long old;
        do {
            old = flags.get();
        } while (!flags.compareAndSet(old, old | flag));
    }

    public static boolean hasFlag(long flag) {
        return (flags.get() & flag) == flag;
    }

    public static void setMode(int m) {
        mode = m;
    }
}
