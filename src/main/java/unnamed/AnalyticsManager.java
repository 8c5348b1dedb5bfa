/*
 * Keeps one shared instance whose flush runs the tracker's queued tasks, but only once UTAnalytics
 * reports it is initialized; before that, flush does nothing.
 */
package unnamed;

import com.ut.mini.UTAnalytics;

public class AnalyticsManager {
    public static AnalyticsManager instance = new AnalyticsManager();

    public static AnalyticsManager getInstance() {
        return instance;
    }

    private SetHolder mPageSet = new SetHolder();

    public RunnableQueue tracker = new RunnableQueue();

    public void flush() {
        if (UTAnalytics.getInstance().isInit()) {
            tracker.drainTasks();
        }
    }
}
