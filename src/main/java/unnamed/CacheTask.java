package unnamed;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * The web core's statistics cache (SDKWaStat): flush saves the counts of the set-up's events
 * (StatsCollector.statsMap) to the cache file, one "name=count" line each; process hands the
 * saved counts to the event log and empties the cache.
 */
public final class CacheTask {
    public static final String TAG = "SDKWaStat";

    public final File file;

    public CacheTask(Context context) {
        AppMethodBeat.i(21523);
        this.file = new File(context.getFilesDir(), "sdk_wa_stat");
        AppMethodBeat.o(21523);
    }

    public static void flush(CacheTask task) throws IOException {
        AppMethodBeat.i(21524);
        try (Writer writer = new FileWriter(task.file)) {
            for (Map.Entry<String, Integer> entry : StatsCollector.statsMap.entrySet()) {
                writer.write(entry.getKey() + "=" + entry.getValue() + "\n");
            }
        } finally {
            AppMethodBeat.o(21524);
        }
    }

    public static void process(CacheTask task) {
        AppMethodBeat.i(21525);
        if (!task.file.exists()) {
            AppMethodBeat.o(21525);
            return;
        }
        HashMap<String, String> counts = new HashMap<String, String>();
        try (BufferedReader reader = new BufferedReader(new FileReader(task.file))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                int eq = line.lastIndexOf('=');
                if (eq > 0) {
                    counts.put(line.substring(0, eq), line.substring(eq + 1));
                }
            }
        } catch (IOException e) {
            LogFacade.logErrorThrowable(TAG, "process", e);
        }
        if (!counts.isEmpty()) {
            EventLogger.logMap("sdk", "sdk_wa_stat", counts);
        }
        task.file.delete();
        AppMethodBeat.o(21525);
    }
}
