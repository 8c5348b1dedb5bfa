package unnamed;

import android.app.Application;

import java.util.Map;

/**
 * Statistics reporting behind StatsFacade. Return codes below 0 tell why nothing was reported.
 */
public interface StatsReporter {
    void init(Application application);

    /**
     * A click on a control, sent at once.
     */
    int reportClick(String spm, Map<String, String> params);

    /**
     * A custom event (an exposure), queued.
     */
    int reportExpose(String spm, Map<String, String> params);

    int reportWithObject(String spm, Object obj);

    int reportWithParams(String spm, Object obj, Map<String, String> params);

    /**
     * Stops watching the object.
     */
    int reportObject(Object obj);

    /**
     * Adds parameters to a watched object.
     */
    int reportMap(Object obj, Map<String, String> params);
}
