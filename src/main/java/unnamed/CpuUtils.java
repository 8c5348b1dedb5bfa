/*
 * Reports how many processors the device has. getProcessorCount starts from the runtime's
 * available processor count. Below API level 17 it also counts the cpuN entries under
 * /sys/devices/system/cpu via getCoreCountFromSys and keeps the larger of the two values.
 */
package unnamed;

import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class CpuUtils {

    public static int getProcessorCount() {
        AppMethodBeat.i(27151);
        int count = Runtime.getRuntime().availableProcessors();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The larger value wins, so a directory count of 8 against a runtime count of 4
            // returns 8.
            count = Math.max(getCoreCountFromSys(), count);
        }
        AppMethodBeat.o(27151);
        return count;
    }

    public static int getCoreCountFromSys() {
        AppMethodBeat.i(27153);
        File[] files = null;
        // Disk reads are allowed on this thread for the listing only, and the finally block
        // restores the earlier policy even if listing throws.
        final StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
        try {
            File cpuInfo = new File("/sys/devices/system/cpu/");
            // Matches names such as cpu0 or cpu12, but not cpufreq or cpuidle, because the whole
            // name must match.
            final Pattern cpuNamePattern = Pattern.compile("cpu[0-9]+");

            files =
                    cpuInfo.listFiles(
                            new FilenameFilter() {
                                @Override
                                public boolean accept(File file, String s) {
                                    AppMethodBeat.i(27146);
                                    boolean aClass = cpuNamePattern.matcher(s).matches();
                                    AppMethodBeat.o(27146);
                                    return aClass;
                                }
                            });
        } catch (Throwable e) {
            // The call only asks whether logging is enabled, and files stays null after a failure.
            Log.isLoggable("GlideRuntimeCompat", Log.ERROR);
        } finally {
            StrictMode.setThreadPolicy(oldPolicy);
        }
        // Never below 1, so a failed listing or a directory with no matches gives 1.
        int cpuCount = Math.max(1, files != null ? files.length : 0);
        AppMethodBeat.o(27153);
        return cpuCount;
    }

}
