package unnamed;

import java.io.File;

/**
 * Gets the OOM monitor's leak report for a heap dump: the report file and its JSON text.
 */
public interface LeakReportListener {
    void onLeakReport(File file, String message);
}
