/*
 * Estimates this process's CPU load by running top once and reading its output. findCpuColumnIndex
 * locates the CPU column in a header line, and readCpuUsage then reads that column from the row
 * whose first field is this process id. getCpuUsage does this only on Android O or later and
 * otherwise reports 0.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class CpuUsage {

    public static int getCpuUsage() {
        int cpuUsage = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            cpuUsage = readCpuUsage();
        }
        return cpuUsage;
    }

    public static int readCpuUsage() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("top -n 1");

            // get the output of the process
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));


            String line;

            // read line by line
            int cpuIndex = -1;
            // A process row is read only after a header has set cpuIndex, so rows seen earlier are
            // skipped. A later header replaces the index.
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (TextUtils.isEmpty(line)) {
                    continue;
                }

                int tempIndex = findCpuColumnIndex(line);
                if (tempIndex != -1) {
                    cpuIndex = tempIndex;
                    continue;
                }

                if (line.split("\\s+")[0].equals(String.valueOf(android.os.Process.myPid())) && cpuIndex != -1) {
                    String[] param = line.split("\\s+");
                    if (param.length <= cpuIndex) {
                        continue;
                    }

                    String temp = param[cpuIndex];
                    // Strips a trailing percent sign, so 12.5% parses as 12.5.
                    if (temp.endsWith("%")) {
                        temp = temp.substring(0, temp.lastIndexOf("%"));
                    }
                    float cpuUsage = Float.parseFloat(temp);
                    // Divides the top figure by the core count and truncates, so 250 on 8
                    // processors gives 31.
                    return (int) (cpuUsage / Runtime.getRuntime().availableProcessors());
                }
            }
        } catch (Throwable ignore) {
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        // Reached when no matching row appears or any step throws, since every Throwable is
        // swallowed above.
        return 0;
    }

    public static int findCpuColumnIndex(String topOutputLine) {
        if (topOutputLine.contains("CPU")) {
            String[] topColumns = topOutputLine.split("\\s+");

            for (int i = 0; i < topColumns.length; i++) {
                // Any token containing CPU matches, so a column such as %CPU counts; "PID USER S
                // %CPU ARGS" gives 3.
                if (topColumns[i].contains("CPU")) {
                    return i;
                }
            }
        }
        return -1;
    }

}
