/*
 * Keeps start-up timing marks in two shared maps keyed by integer. timePairs holds wall-clock
 * milliseconds together with thread CPU milliseconds, and namedValues holds text values. Each key
 * is written once and later writes to it are ignored. snapshot returns both live maps.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Pair;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.ConcurrentHashMap;

public final class TraceTimestamps {

    public static ConcurrentHashMap<Integer, Pair<Long, Long>> timePairs;
    public static ConcurrentHashMap<Integer, String> namedValues;

    static {
        AppMethodBeat.i(21438);
        timePairs = new ConcurrentHashMap<>();
        namedValues = new ConcurrentHashMap<>();
        recordWallTime(534);
        AppMethodBeat.o(21438);
    }

    public static void markStart() {
        AppMethodBeat.i(21413);
        recordWallTime(1);
        // Key 2 takes elapsed time since boot as text, alongside the wall-clock pair stored under
        // key 1.
        recordLong(2, SystemClock.elapsedRealtime());
        AppMethodBeat.o(21413);
    }

    public static void recordWallTime(int i) {
        AppMethodBeat.i(21423);
        // containsKey gives a quick exit, and putIfAbsent still keeps the first pair if two
        // threads race past the check.
        if (timePairs.containsKey(Integer.valueOf(i))) {
            AppMethodBeat.o(21423);
            return;
        }
        timePairs.putIfAbsent(Integer.valueOf(i), new Pair<>(Long.valueOf(System.currentTimeMillis()), Long.valueOf(SystemClock.currentThreadTimeMillis())));
        AppMethodBeat.o(21423);
    }

    public static void recordLong(int i, long j) {
        AppMethodBeat.i(21426);
        // This guard looks at timePairs, not namedValues. recordString then applies its own
        // first-write check on namedValues.
        if (timePairs.containsKey(Integer.valueOf(i))) {
            AppMethodBeat.o(21426);
        } else {
            recordString(i, String.valueOf(j));
            AppMethodBeat.o(21426);
        }
    }

    public static void recordString(int i, String str) {
        AppMethodBeat.i(21431);
        if (namedValues.containsKey(Integer.valueOf(i))) {
            AppMethodBeat.o(21431);
            return;
        }
        namedValues.put(Integer.valueOf(i), str);
        AppMethodBeat.o(21431);
    }

    public static void markPoint() {
        AppMethodBeat.i(21416);
        recordWallTime(272);
        AppMethodBeat.o(21416);
    }

    public static Pair<Object, Object> snapshot() {
        AppMethodBeat.i(21433);
        // The pair holds the maps themselves, so marks recorded later also show up through it.
        Pair<Object, Object> pair = new Pair<>(timePairs, namedValues);
        AppMethodBeat.o(21433);
        return pair;
    }

    public static long currentWallTime() {
        AppMethodBeat.i(21435);
        long currentTimeMillis = System.currentTimeMillis();
        AppMethodBeat.o(21435);
        return currentTimeMillis;
    }

}
